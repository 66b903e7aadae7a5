/*
 * Encodes a list of strings as a 4-byte item count followed by each string written by the string
 * converter, and decodes the same layout back into a new ArrayList in the original order.
 */
package mozilla.appservices.remotetabs;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class FfiConverterSequenceString implements FfiConverterRustBuffer<List<String>> {
    public static final FfiConverterSequenceString INSTANCE = new FfiConverterSequenceString();

    private FfiConverterSequenceString() {
    }

    @Override
    public List<String> read(@NonNull ByteBuffer buf) {
        List<String> list = new ArrayList<>();
        // The count must be read before any element because it fixes how many string reads follow;
        // a count of zero returns an empty list.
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
            sizeForItems = FfiConverterString.INSTANCE.allocationSize(item);
            _accum += sizeForItems;
        }
        // 4 bytes for the item count
        return 4L + _accum;
    }

    @Override
    public void write(@NonNull List<String> value, @NonNull ByteBuffer buf) {
        buf.putInt(value.size());
        for (String item: value) {
            FfiConverterString.INSTANCE.write(item, buf);
        }
    }
}
