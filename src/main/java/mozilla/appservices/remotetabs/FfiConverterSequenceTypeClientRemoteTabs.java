/*
 * Moves lists of ClientRemoteTabs through a byte buffer. write puts the list size as a 4-byte int
 * and then each element through the ClientRemoteTabs converter, read takes that count and rebuilds
 * the list element by element, and allocationSize predicts the bytes write needs.
 */
package mozilla.appservices.remotetabs;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class FfiConverterSequenceTypeClientRemoteTabs implements FfiConverterRustBuffer<List<ClientRemoteTabs>> {
    public static final FfiConverterSequenceTypeClientRemoteTabs INSTANCE = new FfiConverterSequenceTypeClientRemoteTabs();

    private FfiConverterSequenceTypeClientRemoteTabs() {
    }

    @Override
    public List<ClientRemoteTabs> read(@NonNull ByteBuffer buf) {
        List<ClientRemoteTabs> list = new ArrayList<>();
        int itemsToRead = buf.getInt();
        for (int i = 0; i < itemsToRead; i++) {
            list.add(FfiConverterTypeClientRemoteTabs.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public long allocationSize(@NonNull List<ClientRemoteTabs> value) {
        long _accum = 0;
        long sizeForItems;
        for (ClientRemoteTabs item: value) {
            sizeForItems = FfiConverterTypeClientRemoteTabs.INSTANCE.allocationSize(item);
            _accum += sizeForItems;
        }
        // 4 bytes for the item count
        return 4L + _accum;
    }

    @Override
    public void write(@NonNull List<ClientRemoteTabs> value, @NonNull ByteBuffer buf) {
        // read uses the count written here to know how many elements to decode, so it must come
        // before them.
        buf.putInt(value.size());
        for (ClientRemoteTabs item: value) {
            FfiConverterTypeClientRemoteTabs.INSTANCE.write(item, buf);
        }
    }
}
