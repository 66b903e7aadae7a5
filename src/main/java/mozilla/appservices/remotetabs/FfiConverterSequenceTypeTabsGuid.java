/*
 * Encodes a list of TabsGuid values, handled here as plain strings, as a 4-byte count followed by
 * each string from the string converter. This is the same byte layout FfiConverterSequenceString
 * uses, and read turns that layout back into a new ArrayList.
 */
package mozilla.appservices.remotetabs;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class FfiConverterSequenceTypeTabsGuid implements FfiConverterRustBuffer<List<String>> {
    public static final FfiConverterSequenceTypeTabsGuid INSTANCE = new FfiConverterSequenceTypeTabsGuid();

    private FfiConverterSequenceTypeTabsGuid() {
    }

    @Override
    public List<String> read(@NonNull ByteBuffer buf) {
        List<String> list = new ArrayList<>();
        int itemsToRead = buf.getInt();
        for (int i = 0; i < itemsToRead; i++) {
            list.add(FfiConverterString.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public long allocationSize(@NonNull List<String> value) {
        long _accum = 0;
        long sizeForItems;
        for (String item: value) {
            // An empty list still costs 4 bytes, for the count alone.
            sizeForItems = FfiConverterString.INSTANCE.allocationSize(item);
            _accum += sizeForItems;
        }
        // 4 bytes for the item count
        return 4L + _accum;
    }

    @Override
    public void write(@NonNull List<String> value, @NonNull ByteBuffer buf) {
        // putInt throws BufferOverflowException when fewer than 4 bytes remain in buf.
        buf.putInt(value.size());
        for (String item: value) {
            FfiConverterString.INSTANCE.write(item, buf);
        }
    }
}
