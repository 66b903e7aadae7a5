/*
 * Converts lists of RemoteTabRecord to and from the byte-buffer form: an int item count, then each
 * record in list order through the RemoteTabRecord converter. read returns a new ArrayList filled
 * in that same order.
 */
package mozilla.appservices.remotetabs;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class FfiConverterSequenceTypeRemoteTabRecord implements FfiConverterRustBuffer<List<RemoteTabRecord>> {
    public static final FfiConverterSequenceTypeRemoteTabRecord INSTANCE = new FfiConverterSequenceTypeRemoteTabRecord();

    private FfiConverterSequenceTypeRemoteTabRecord() {
    }

    @Override
    public List<RemoteTabRecord> read(@NonNull ByteBuffer buf) {
        List<RemoteTabRecord> list = new ArrayList<>();
        // getInt throws BufferUnderflowException when fewer than 4 bytes remain, so a truncated
        // buffer fails here instead of giving a count.
        int itemsToRead = buf.getInt();
        for (int i = 0; i < itemsToRead; i++) {
            list.add(FfiConverterTypeRemoteTabRecord.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public long allocationSize(@NonNull List<RemoteTabRecord> value) {
        long _accum = 0;
        long sizeForItems;
        for (RemoteTabRecord item: value) {
            sizeForItems = FfiConverterTypeRemoteTabRecord.INSTANCE.allocationSize(item);
            _accum += sizeForItems;
        }
        // 4 bytes for the item count
        return 4L + _accum;
    }

    @Override
    public void write(@NonNull List<RemoteTabRecord> value, @NonNull ByteBuffer buf) {
        // The size is written first to match the read side.
        buf.putInt(value.size());
        for (RemoteTabRecord item: value) {
            FfiConverterTypeRemoteTabRecord.INSTANCE.write(item, buf);
        }
    }
}
