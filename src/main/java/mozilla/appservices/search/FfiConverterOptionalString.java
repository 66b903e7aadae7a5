/*
 * Encodes a String that may be null as one tag byte, 0 for null and 1 for present, followed when
 * present by the string's own encoding from FfiConverterString. allocationSize, write and read
 * share this layout, so the size estimate covers what write puts and read consumes exactly what
 * write produced. The remaining overrides only call the FfiConverterRustBuffer defaults.
 */
package mozilla.appservices.search;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

public final class FfiConverterOptionalString implements FfiConverterRustBuffer<String> {
    public static final FfiConverterOptionalString INSTANCE = new FfiConverterOptionalString();

    private FfiConverterOptionalString() {
    }

    @Override
    public long allocationSize(String value) {
        // Null costs just the tag byte; a present string adds that byte to the inner estimate,
        // e.g. "ab" gives 1 + (2 * 3 + 4) = 11.
        if (value == null) {
            return 1L;
        } else {
            return 1L + FfiConverterString.INSTANCE.allocationSize(value);
        }
    }

    @Override
    public String liftFromRustBuffer(RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public String read(ByteBuffer buf) {
        // Only a zero tag means null; any other tag value counts as present, and the inner reader
        // then consumes the length prefix and bytes.
        if (buf.get() == 0) {
            return null;
        } else {
            return FfiConverterString.INSTANCE.read(buf);
        }
    }

    @Override
    public void write(String value, ByteBuffer buf) throws CharacterCodingException {
        // The tag is put before the inner write, so if encoding throws CharacterCodingException
        // the buffer already holds a 1 tag with no string after it.
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterString.INSTANCE.write(value, buf);
        }
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(String value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public String lift(RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer lower(String value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
