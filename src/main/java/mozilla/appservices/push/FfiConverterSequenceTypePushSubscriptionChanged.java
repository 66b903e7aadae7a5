/*
 * Encodes a list of PushSubscriptionChanged values as a 4-byte element count followed by each
 * element in the form FfiConverterTypePushSubscriptionChanged reads and writes. Elements are
 * written and read back in list order. The size estimate adds the per-element sizes to the 4 bytes
 * of the count. The RustBuffer-level conversions defer to the interface defaults, so only read,
 * write and allocationSize define the layout here.
 */
package mozilla.appservices.push;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.ArrayList;
import java.util.List;

import kotlin.ULong;
import kotlin.collections.UCollectionsKt;

/**
 * @suppress
 */
public final class FfiConverterSequenceTypePushSubscriptionChanged implements FfiConverterRustBuffer<List<PushSubscriptionChanged>> {
    public static final FfiConverterSequenceTypePushSubscriptionChanged INSTANCE = new FfiConverterSequenceTypePushSubscriptionChanged();

    private FfiConverterSequenceTypePushSubscriptionChanged() {}

    @Override
    public List<PushSubscriptionChanged> read(ByteBuffer buf) {
        // This count must match what write put out, because each iteration hands the buffer to the
        // element converter, which consumes that element's bytes before the next one is read.
        int len = buf.getInt();
        // A negative count makes this constructor throw IllegalArgumentException.
        ArrayList<PushSubscriptionChanged> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(FfiConverterTypePushSubscriptionChanged.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public long allocationSize(List<PushSubscriptionChanged> value) {
        byte sizeForLength = 4;

        ArrayList<ULong> itemSizes = new ArrayList<>(value.size());
        for (PushSubscriptionChanged item : value) {
            // Each element's own size is collected into itemSizes through addSize, and the list is
            // then totalled with sumOfULong.
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypePushSubscriptionChanged.INSTANCE.allocationSize(item), (List) itemSizes);
        }
        long sizeForItems = UCollectionsKt.sumOfULong(itemSizes);

        // An empty list needs only the 4 count bytes; two elements of sizes 10 and 12 give 4 + 22
        // = 26.
        return sizeForLength + sizeForItems;
    }

    @Override
    public void write(List<PushSubscriptionChanged> value, ByteBuffer buf) throws CharacterCodingException {
        // The count is written first, then the elements in iteration order. If an element throws
        // CharacterCodingException, the count and any earlier elements are already in the buffer.
        buf.putInt(value.size());
        for (PushSubscriptionChanged item : value) {
            FfiConverterTypePushSubscriptionChanged.INSTANCE.write(item, buf);
        }
    }

    @Override
    public List<PushSubscriptionChanged> liftFromRustBuffer(RustBuffer buf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(buf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(List<PushSubscriptionChanged> value) throws CharacterCodingException,
            InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public List<PushSubscriptionChanged> lift(RustBuffer buf) {
        return FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public RustBuffer lower(List<PushSubscriptionChanged> value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
