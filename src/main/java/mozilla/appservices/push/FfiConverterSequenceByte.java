/*
 * Encodes a list of bytes as a 4-byte element count followed by one byte per element, each handled
 * by FfiConverterByte. Reading rebuilds an ArrayList of exactly that many elements, and the size
 * estimate mirrors the write layout. The RustBuffer-level methods defer to the interface defaults.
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
public final class FfiConverterSequenceByte implements FfiConverterRustBuffer<List<Byte>> {
    public static final FfiConverterSequenceByte INSTANCE = new FfiConverterSequenceByte();

    private FfiConverterSequenceByte() {}

    @Override
    public List<Byte> read(ByteBuffer buf) {
        int len = buf.getInt();
        // A negative count read from the buffer makes this constructor throw
        // IllegalArgumentException.
        ArrayList<Byte> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(FfiConverterByte.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public long allocationSize(List<Byte> value) {
        byte sizeForLength = 4;

        ArrayList<ULong> itemSizes = new ArrayList<>(value.size());
        for (Byte item : value) {
            // Each element contributes one byte, so the summed item sizes equal the list length.
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterByte.INSTANCE.allocationSize_I7RO_PI_2(item.byteValue()), (List) itemSizes);
        }
        long sizeForItems = UCollectionsKt.sumOfULong(itemSizes);

        // Example: a list of three bytes needs 4 for the count plus 3, giving 7, while an empty
        // list needs 4.
        return sizeForLength + sizeForItems;
    }

    @Override
    public void write(List<Byte> value, ByteBuffer buf) {
        // The count precedes the elements because read uses it to know how many bytes to take.
        buf.putInt(value.size());
        // Each Byte is unboxed here, so a null element throws NullPointerException.
        value.forEach((item) -> FfiConverterByte.INSTANCE.write(item.byteValue(), buf));
    }

    @Override
    public List<Byte> liftFromRustBuffer(RustBuffer buf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(buf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(List<Byte> value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public List<Byte> lift(RustBuffer buf) {
        return FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public RustBuffer lower(List<Byte> value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
