/*
 * Encodes a nullable ULong as a one-byte tag, 0 for null and 1 for present, followed when present
 * by the value in the form FfiConverterULong writes. FfiConverterULong works on the raw long, so
 * the value passes through unboxULong before sizing or writing and through boxULong after reading.
 * The RustBuffer-level methods defer to the interface defaults.
 */
package mozilla.appservices.push;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import kotlin.ULong;

/**
 * @suppress
 */
public final class FfiConverterOptionalULong implements FfiConverterRustBuffer<ULong> {
    public static final FfiConverterOptionalULong INSTANCE = new FfiConverterOptionalULong();

    private FfiConverterOptionalULong() {}

    @Override
    public ULong read(ByteBuffer buf) {
        // A zero tag yields null without consuming more bytes; any nonzero tag is read as present.
        if (buf.get() == (byte)0) {
            return null;
        }
        // The raw result of read is boxed as ULong, so callers get the unsigned type.
        return (ULong) RenderMode$EnumUnboxingLocalUtility.boxULong(FfiConverterULong.INSTANCE.read(buf));
    }

    @Override
    public long allocationSize(ULong value) {
        if (value == null) {
            // A null value occupies just the tag byte.
            return 1L;
        } else {
            // Sizes the raw long held in value, then adds one byte for the tag.
            return FfiConverterULong.INSTANCE.allocationSize(RenderMode$EnumUnboxingLocalUtility.unboxULong(value)) + 1L;
        }
    }

    @Override
    public void write(ULong value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte)0);
        } else {
            // The tag goes first so that read can tell null from present before touching the value
            // bytes.
            buf.put((byte)1);
            FfiConverterULong.INSTANCE.write(RenderMode$EnumUnboxingLocalUtility.unboxULong(value), buf);
        }
    }

    @Override
    public ULong lift(RustBuffer buf) {
        return FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public ULong liftFromRustBuffer(RustBuffer buf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(buf);
    }

    @Override
    public RustBuffer lower(ULong value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(ULong value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }
}
