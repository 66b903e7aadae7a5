/*
 * Encodes a UInt that may be null as a tag byte, 0 for null and 1 for present, followed when
 * present by the value from FfiConverterUInt. The inner converter takes a plain int, so
 * allocationSize and write pass the value through RenderMode$EnumUnboxingLocalUtility.unboxUInt,
 * and read passes the inner result through boxUInt. The lift and lower overrides only call the
 * FfiConverterRustBuffer defaults.
 */
package mozilla.appservices.search;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import kotlin.UInt;

public final class FfiConverterOptionalUInt implements FfiConverterRustBuffer<UInt> {
    public static final FfiConverterOptionalUInt INSTANCE = new FfiConverterOptionalUInt();

    private FfiConverterOptionalUInt() {
    }

    @Override
    public long allocationSize(UInt value) {
        // A null value takes only the tag byte; otherwise the tag is added to the inner
        // converter's size for the unboxed int.
        if (value == null) {
            return 1L;
        } else {
            // The inner converter takes the raw int, not the boxed UInt.
            return 1L + FfiConverterUInt.INSTANCE.allocationSize(RenderMode$EnumUnboxingLocalUtility.unboxUInt(value));
        }
    }

    @Override
    public UInt lift(RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public UInt liftFromRustBuffer(RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer lower(UInt value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(UInt value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public UInt read(ByteBuffer buf) {
        // Only a zero tag means null; any other tag is treated as present.
        if (buf.get() == (byte) 0) {
            return null;
        } else {
            // The int the inner reader returns goes through boxUInt, and that result is cast to
            // UInt.
            return (UInt) RenderMode$EnumUnboxingLocalUtility.boxUInt(FfiConverterUInt.INSTANCE.read(buf));
        }
    }

    @Override
    public void write(UInt value, ByteBuffer buf) {
        // A null value puts only the zero tag and nothing after it.
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            // Unboxes the same way as allocationSize, so the size estimate and the bytes
            // written agree.
            FfiConverterUInt.INSTANCE.write(RenderMode$EnumUnboxingLocalUtility.unboxUInt(value), buf);
        }
    }
}
