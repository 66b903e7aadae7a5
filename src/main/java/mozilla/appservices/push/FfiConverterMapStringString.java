/*
 * Serializes a map of strings as a 4-byte entry count followed by each key and its value in string
 * form. Reading rebuilds the map from the same layout. Sizing, writing and reading all go through
 * FfiConverterString, so the three must stay consistent with its per-string encoding. The
 * RustBuffer-level conversions defer to the interface defaults.
 */
package mozilla.appservices.push;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.ULong;
import kotlin.collections.builders.MapBuilder;
import kotlin.collections.UCollectionsKt;

// For every type used in the interface, we provide helper methods for conveniently
// lifting and lowering that type from C-compatible data, and for reading and writing
// values of that type in a buffer.
/**
 * @suppress
 */
public final class FfiConverterMapStringString implements FfiConverterRustBuffer<Map<String, String>> {
    public static final FfiConverterMapStringString INSTANCE = new FfiConverterMapStringString();

    private FfiConverterMapStringString() {}

    @Override
    public Map<String, String> read(ByteBuffer buf) {
        // The count comes first, and reading then expects exactly that many pairs, with each key
        // before its value.
        int len = buf.getInt();
        MapBuilder<String, String> map = new MapBuilder<>(len);

        for (int i = 0; i < len; i++) {
            String k = FfiConverterString.INSTANCE.read(buf);
            String v = FfiConverterString.INSTANCE.read(buf);
            // A repeated key keeps the later value, so the built map can have fewer entries than
            // len.
            map.put(k, v);
        }
        return map.build();
    }

    @Override
    public long allocationSize(Map<String, String> value) {
        ArrayList<ULong> sizes = new ArrayList<>(value.size());
        for (Map.Entry<String, String> entry : value.entrySet()) {
            // Each entry contributes the size bound of its key plus that of its value; for {"a":
            // "bc"} that is (1*3+4)+(2*3+4)=17.
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterString.INSTANCE.allocationSize(entry.getKey())
                    + FfiConverterString.INSTANCE.allocationSize(entry.getValue()), (List) sizes);
        }
        // Continuing the example, 17 plus 4 for the count gives 21, while an empty map gives just
        // 4.
        return UCollectionsKt.sumOfULong(sizes) + 4L; // 4 bytes for Int
    }

    @Override
    public void write(Map<String, String> value, ByteBuffer buf) throws CharacterCodingException {
        // The entry count is written before the pairs so that read knows how many to consume, and
        // the pairs follow in the map's iteration order.
        buf.putInt(value.size());
        for (Map.Entry<String, String> entry : value.entrySet()) {
            FfiConverterString.INSTANCE.write(entry.getKey(), buf);
            FfiConverterString.INSTANCE.write(entry.getValue(), buf);
        }
    }

    @Override
    public Map<String, String> liftFromRustBuffer(RustBuffer buf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(buf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Map<String, String> value) throws CharacterCodingException,
            InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public Map<String, String> lift(RustBuffer buf) {
        return FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public RustBuffer lower(Map<String, String> value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
