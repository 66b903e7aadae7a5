/*
 * Converts a map from string keys to TabGroup values into and out of a byte buffer. The layout is
 * a 4-byte int entry count, then each entry as its key followed by its value, each encoded by the
 * string and TabGroup converters. The single INSTANCE serves every call, so write, allocationSize
 * and read must agree on that layout.
 */
package mozilla.appservices.remotetabs;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;

public final class FfiConverterMapStringTypeTabGroup implements FfiConverterRustBuffer<Map<String, TabGroup>> {
    public static final FfiConverterMapStringTypeTabGroup INSTANCE = new FfiConverterMapStringTypeTabGroup();

    private FfiConverterMapStringTypeTabGroup() {
    }

    @Override
    public Map<String, TabGroup> read(@NonNull ByteBuffer buf) {
        MapBuilder<String, TabGroup> map = new MapBuilder<>();
        // A zero or negative count leaves the loop unrun and yields an empty map, and a repeated
        // key keeps the later value.
        int itemsToRead = buf.getInt();
        for (int i = 0; i < itemsToRead; i++) {
            map.put(FfiConverterString.INSTANCE.read(buf), FfiConverterTypeTabGroup.INSTANCE.read(buf));
        }
        return map.build();
    }

    @Override
    public long allocationSize(@NonNull Map<String, TabGroup> value) {
        long _accum = 0;
        long sizeForItems;
        for (Map.Entry<String, TabGroup> entry: value.entrySet()) {
            sizeForItems = FfiConverterString.INSTANCE.allocationSize(entry.getKey()) + FfiConverterTypeTabGroup.INSTANCE.allocationSize(entry.getValue());
            _accum += sizeForItems;
        }
        // 4 bytes for the entry count
        return 4L + _accum;
    }

    @Override
    public void write(@NonNull Map<String, TabGroup> value, @NonNull ByteBuffer buf) {
        buf.putInt(value.size());
        for (Map.Entry<String, TabGroup> entry: value.entrySet()) {
            FfiConverterString.INSTANCE.write(entry.getKey(), buf);
            FfiConverterTypeTabGroup.INSTANCE.write(entry.getValue(), buf);
        }
    }
}
