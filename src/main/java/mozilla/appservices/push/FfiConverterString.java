/*
 * Converts strings to and from UTF-8 in two forms. As a whole RustBuffer, the buffer's own length
 * field gives the byte count. As an entry inside a larger buffer, a 4-byte byte count precedes the
 * bytes. lift and lower use the first form, while read and write use the second, which is the form
 * the composite converters call. Encoding goes through toUtf8, so malformed input is reported
 * rather than replaced.
 */
package mozilla.appservices.push;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;

import kotlin.text.Charsets;

/**
 * @suppress
 */
public final class FfiConverterString implements FfiConverter<String, RustBuffer> {
    public static final FfiConverterString INSTANCE = new FfiConverterString();

    private FfiConverterString() {}

    // Note: we don't inherit from FfiConverterRustBuffer, because we use a
    // special encoding when lowering/lifting.  We can use `RustBuffer.len` to
    // store our length and avoid writing it out to the buffer.
    @Override
    public String lift(RustBuffer value) {
        try {
            // The byte count comes from the buffer's length field, not from a prefix in the data.
            byte[] byteArr = new byte[((int) value.getLen())];
            value.asByteBuffer().get(byteArr);
            return new String(byteArr, Charsets.UTF_8);
        } finally {
            // Freeing in finally releases the buffer even when copying or decoding throws, so lift
            // takes ownership of value and callers must not use it afterward.
            RustBuffer.Companion.free$push_release(value);
        }
    }

    @Override
    public String liftFromRustBuffer(RustBuffer buf) {
        return FfiConverter.super.liftFromRustBuffer(buf);
    }

    @Override
    public String read(ByteBuffer buf) {
        // Expects the byte-count prefix that write produces, not a character count.
        int len = buf.getInt();
        byte[] byteArr = new byte[len];
        buf.get(byteArr);
        return new String(byteArr, Charsets.UTF_8);
    }

    public final ByteBuffer toUtf8(String value) throws CharacterCodingException {
        // With REPORT, input such as an unpaired surrogate throws CharacterCodingException instead
        // of being substituted.
        return Charsets.UTF_8.newEncoder().onMalformedInput(CodingErrorAction.REPORT).encode(CharBuffer.wrap(value));
    }

    @Override
    public RustBuffer lower(String value) throws CharacterCodingException {
        ByteBuffer byteBuf = toUtf8(value);
        // The buffer is sized to the encoded byte count, which can exceed value.length() for
        // non-ASCII text.
        RustBuffer rbuf = RustBuffer.Companion.alloc$push_release(byteBuf.limit());
        rbuf.asByteBuffer().put(byteBuf);
        return rbuf;
    }

    @Override
    public long allocationSize(String value) {
        // This is an upper bound, not the exact size: each UTF-16 char encodes to at most 3 UTF-8
        // bytes, plus 4 for the prefix. For example, "é" estimates 7, but write uses 4 + 2 = 6.
        return value.length() * 3L + 4L;
    }

    @Override
    public void write(String value, ByteBuffer buf) throws CharacterCodingException {
        ByteBuffer encodedValue = toUtf8(value);
        // The prefix is the encoded byte count, taken from limit() because encode returns a buffer
        // positioned at 0.
        buf.putInt(encodedValue.limit());
        buf.put(encodedValue);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(String value) throws CharacterCodingException, InternalException {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }
}
