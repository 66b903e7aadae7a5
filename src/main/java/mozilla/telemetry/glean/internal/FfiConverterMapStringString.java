/*
 * Encodes a string-to-string map as a 4-byte entry count followed by key and value pairs, both
 * encoded by FfiConverterString, and decodes the same layout back into a map. allocationSize must
 * agree with what write produces, and read must consume fields in the order write puts them. The
 * lift and lower methods forward to the FfiConverterRustBuffer defaults.
 */
package mozilla.telemetry.glean.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterMapStringString implements FfiConverterRustBuffer<Map<String, String>> {
    public static final FfiConverterMapStringString INSTANCE = new FfiConverterMapStringString();

    private FfiConverterMapStringString() {}

    @Override
    public long allocationSize(Map<String, String> value) {
        // Collects one size per entry, the key's size plus the value's size, before summing.
        ArrayList sizes = new ArrayList<>(value.size());
        for (Map.Entry<String, String> entry : value.entrySet()) {
            String key = entry.getKey();
            String entryValue = entry.getValue();
            long keySize = FfiConverterString.INSTANCE.allocationSize(key);
            // For example, a key needing 7 bytes and a value needing 9 contribute 16, so a
            // one-entry map totals 16 + 4 = 20.
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterString.INSTANCE.allocationSize(entryValue) + keySize, sizes);
        }
        // Entry sizes plus the 4-byte entry count
        return UCollectionsKt.sumOfULong(sizes) + 4L;
    }

    @Override
    public Map<String, String> liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public Map<String, String> read(ByteBuffer buf) {
        // Entry count, then key/value pairs
        int count = buf.getInt();
        MapBuilder builder = new MapBuilder(count);
        for (int i = 0; i < count; i++) {
            // Arguments are evaluated left to right, so the first string read is the key and the
            // second is the value. A duplicate key keeps only the last value read.
            builder.put(FfiConverterString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf));
        }
        return builder.build();
    }

    @Override
    public void write(Map<String, String> value, ByteBuffer buf) {
        // Pairs follow whatever this call writes. read reads a 4-byte count first, so the two
        // sides must agree on that header.
        Iterator iterator = RenderMode$EnumUnboxingLocalUtility.writeHeader(value, buf);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String entryValue = (String) entry.getValue();
            FfiConverterString.INSTANCE.write(key, buf);
            FfiConverterString.INSTANCE.write(entryValue, buf);
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Map<String, String> value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public Map<String, String> lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(Map<String, String> value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
