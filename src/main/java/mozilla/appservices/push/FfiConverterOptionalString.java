/*
 * Encodes a nullable string as a one-byte tag followed, when non-null, by the string in
 * FfiConverterString form. A tag of 0 means null and 1 means present, and sizing, writing and
 * reading all follow this layout.
 */
package mozilla.appservices.push;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

/**
 * @suppress
 */
public final class FfiConverterOptionalString implements FfiConverterRustBuffer<String> {
    public static final FfiConverterOptionalString INSTANCE = new FfiConverterOptionalString();

    private FfiConverterOptionalString() {}

    @Override
    public String read(ByteBuffer buf) {
        // Any tag other than 0 counts as present, and the string is read straight after it.
        if (buf.get() == (byte)0) {
            return null;
        }
        return FfiConverterString.INSTANCE.read(buf);
    }

    @Override
    public long allocationSize(String value) {
        if (value == null) {
            return 1L;
        } else {
            // Example: "ab" gives 2*3+4 from the string bound plus 1 for the tag, so 11, while
            // null needs only the tag byte.
            return FfiConverterString.INSTANCE.allocationSize(value) + 1L;
        }
    }

    @Override
    public void write(String value, ByteBuffer buf) throws CharacterCodingException {
        if (value == null) {
            // Null is written as the tag alone, with nothing after it.
            buf.put((byte)0);
        } else {
            buf.put((byte)1);
            FfiConverterString.INSTANCE.write(value, buf);
        }
    }

    @Override
    public String liftFromRustBuffer(RustBuffer buf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(buf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(String value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public String lift(RustBuffer buf) {
        return FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public RustBuffer lower(String value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
