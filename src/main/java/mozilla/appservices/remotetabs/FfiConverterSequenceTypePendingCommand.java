/*
 * Serializes a list of PendingCommand values to a byte buffer and back, using a 4-byte int count
 * followed by each command encoded in turn by the PendingCommand converter.
 */
package mozilla.appservices.remotetabs;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class FfiConverterSequenceTypePendingCommand implements FfiConverterRustBuffer<List<PendingCommand>> {
    public static final FfiConverterSequenceTypePendingCommand INSTANCE = new FfiConverterSequenceTypePendingCommand();

    private FfiConverterSequenceTypePendingCommand() {
    }

    @Override
    public List<PendingCommand> read(@NonNull ByteBuffer buf) {
        List<PendingCommand> list = new ArrayList<>();
        int itemsToRead = buf.getInt();
        for (int i = 0; i < itemsToRead; i++) {
            // Each read moves the buffer's position forward, so elements are taken back to back.
            list.add(FfiConverterTypePendingCommand.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public long allocationSize(@NonNull List<PendingCommand> value) {
        long _accum = 0;
        long sizeForItems;
        for (PendingCommand item: value) {
            // Element sizes are added as longs, so the total for a large list does not wrap as an
            // int sum could; three commands of 12 bytes each give 4 + 36 = 40.
            sizeForItems = FfiConverterTypePendingCommand.INSTANCE.allocationSize(item);
            _accum += sizeForItems;
        }
        // 4 bytes for the item count
        return 4L + _accum;
    }

    @Override
    public void write(@NonNull List<PendingCommand> value, @NonNull ByteBuffer buf) {
        buf.putInt(value.size());
        for (PendingCommand item: value) {
            FfiConverterTypePendingCommand.INSTANCE.write(item, buf);
        }
    }
}
