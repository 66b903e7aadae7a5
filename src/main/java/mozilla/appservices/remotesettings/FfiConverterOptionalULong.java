/*
 * Encodes a ULong that may be null with a one-byte presence tag followed by the FfiConverterULong
 * encoding. The inner converter works on an unboxed value, so write and allocationSize unwrap the
 * ULong through RenderMode$EnumUnboxingLocalUtility.unboxULong. read wraps the decoded result with
 * boxULong. RustBuffer lifting and lowering come from FfiConverterRustBuffer's default methods.
 */
package mozilla.appservices.remotesettings;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import kotlin.ULong;

import org.json.JSONException;

public final class FfiConverterOptionalULong implements FfiConverterRustBuffer<ULong> {
    public static final FfiConverterOptionalULong INSTANCE = new FfiConverterOptionalULong();

    private FfiConverterOptionalULong() {
    }

    /**
     * A null value needs only the tag byte. Otherwise the result is the size FfiConverterULong
     * gives for the unboxed value, plus one.
     */
    public long allocationSize(ULong uLong) {
        if (uLong == null) {
            return 1L;
        }
        return FfiConverterULong.INSTANCE.allocationSize(RenderMode$EnumUnboxingLocalUtility.unboxULong(uLong)) + 1;
    }

    /**
     * Unlike the other optional converters, this write declares no CharacterCodingException,
     * because it performs no text encoding.
     */
    public void write(ULong uLong, ByteBuffer buf) {
        if (uLong == null) {
            buf.put((byte) 0);
            return;
        }
        buf.put((byte) 1);
        FfiConverterULong.INSTANCE.write(RenderMode$EnumUnboxingLocalUtility.unboxULong(uLong), buf);
    }

    public ULong read(ByteBuffer buf) {
        // A tag of 0 returns null. Any other tag reads the value and boxes it back into a ULong,
        // cast from the helper's return type.
        if (buf.get() == ((byte) 0)) {
            return null;
        }
        return (ULong) RenderMode$EnumUnboxingLocalUtility.boxULong(FfiConverterULong.INSTANCE.read(buf));
    }

    @Override
    public ULong lift(RustBuffer buffer) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.lift(buffer);
    }

    @Override
    public ULong liftFromRustBuffer(RustBuffer buffer) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(buffer);
    }

    @Override
    public RustBuffer lower(ULong uLong) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(uLong);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(ULong uLong) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(uLong);
    }
}
