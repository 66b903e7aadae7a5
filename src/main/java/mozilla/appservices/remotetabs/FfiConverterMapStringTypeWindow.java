/*
 * Reads and writes a map of string keys to Window values in a byte buffer as a 4-byte entry count
 * followed by each key and its value back to back, passing each part to the string and Window
 * converters. Reading relies on key-then-value order, so swapping the two calls in write would
 * misalign every later entry.
 */
package mozilla.appservices.remotetabs;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;

public final class FfiConverterMapStringTypeWindow implements FfiConverterRustBuffer<Map<String, Window>> {
    public static final FfiConverterMapStringTypeWindow INSTANCE = new FfiConverterMapStringTypeWindow();

    private FfiConverterMapStringTypeWindow() {
    }

    @Override
    public Map<String, Window> read(@NonNull ByteBuffer buf) {
        MapBuilder<String, Window> map = new MapBuilder<>();
        int itemsToRead = buf.getInt();
        for (int i = 0; i < itemsToRead; i++) {
            map.put(FfiConverterString.INSTANCE.read(buf), FfiConverterTypeWindow.INSTANCE.read(buf));
        }
        return map.build();
    }

    @Override
    public long allocationSize(@NonNull Map<String, Window> value) {
        long _accum = 0;
        long sizeForItems;
        for (Map.Entry<String, Window> entry: value.entrySet()) {
            // Adds each key's and value's encoded size; for example, one entry whose key takes 10
            // bytes and whose value takes 30 gives 4 + 40 = 44 in all.
            sizeForItems = FfiConverterString.INSTANCE.allocationSize(entry.getKey()) + FfiConverterTypeWindow.INSTANCE.allocationSize(entry.getValue());
            _accum += sizeForItems;
        }
        // 4 bytes for the entry count
        return 4L + _accum;
    }

    @Override
    public void write(@NonNull Map<String, Window> value, @NonNull ByteBuffer buf) {
        buf.putInt(value.size());
        for (Map.Entry<String, Window> entry: value.entrySet()) {
            FfiConverterString.INSTANCE.write(entry.getKey(), buf);
            FfiConverterTypeWindow.INSTANCE.write(entry.getValue(), buf);
        }
    }
}
