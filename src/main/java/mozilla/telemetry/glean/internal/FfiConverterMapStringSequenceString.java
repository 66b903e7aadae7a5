/*
 * Converts a map from strings to string lists to and from the RustBuffer byte layout: a 4-byte
 * entry count, then each key encoded by FfiConverterString followed by its list encoded by
 * FfiConverterSequenceString. allocationSize predicts the byte length, write emits the pairs in
 * the map's iteration order, and read rebuilds a map from the same layout. These three must change
 * together whenever the format changes. lift, lower and their RustBuffer variants only delegate to
 * the FfiConverterRustBuffer defaults.
 */
package mozilla.telemetry.glean.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterMapStringSequenceString implements FfiConverterRustBuffer<Map<String, ? extends List<String>>> {
    /**
     * The single shared instance, since the constructor is private and the class keeps no per-call
     * state.
     */
    public static final FfiConverterMapStringSequenceString INSTANCE = new FfiConverterMapStringSequenceString();

    private FfiConverterMapStringSequenceString() {}

    @Override
    public long allocationSize(Map<String, ? extends List<String>> value) {
        // Each entry adds its key size plus its list size. For example, entries of 10 and 14 bytes
        // give 10 + 14 + 4 = 28.
        ArrayList sizes = new ArrayList<>(value.size());
        for (Map.Entry<String, ? extends List<String>> entry : value.entrySet()) {
            String key = entry.getKey();
            List<String> list = entry.getValue();
            long keySize = FfiConverterString.INSTANCE.allocationSize(key);
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterSequenceString.INSTANCE.allocationSize(list)
                    + keySize, sizes);
        }
        // Entry sizes plus the 4-byte entry count
        return UCollectionsKt.sumOfULong(sizes) + 4L;
    }

    @Override
    public Map<String, List<String>> liftFromRustBuffer(RustBuffer.ByValue value) {
        // The raw cast narrows the wildcard value type to List<String>. It is unchecked and does
        // no runtime test.
        return (Map) FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public Map<String, List<String>> read(ByteBuffer buf) {
        // Entry count, then key/value pairs
        int count = buf.getInt();
        // The count comes straight from the buffer and is used as the builder's initial capacity.
        MapBuilder builder = new MapBuilder(count);
        for (int i = 0; i < count; i++) {
            // Java evaluates arguments left to right, so the key is read before its list, matching
            // the order write emits them. A repeated key replaces the earlier list.
            builder.put(FfiConverterString.INSTANCE.read(buf), FfiConverterSequenceString.INSTANCE.read(buf));
        }
        return builder.build();
    }

    @Override
    public void write(Map<String, ? extends List<String>> value, ByteBuffer buf) {
        // The returned iterator drives the entry loop. read expects the 4-byte count right before
        // the first pair, so nothing else may be put into buf between this call and the loop.
        Iterator iterator = RenderMode$EnumUnboxingLocalUtility.writeHeader(value, buf);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            List list = (List) entry.getValue();
            FfiConverterString.INSTANCE.write(key, buf);
            FfiConverterSequenceString.INSTANCE.write(list, buf);
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Map<String, ? extends List<String>> value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public Map<String, List<String>> lift(RustBuffer.ByValue value) {
        return (Map) FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(Map<String, ? extends List<String>> value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
