/*
 * Converts Java strings to and from UTF-8 bytes across the Rust boundary, in two forms. lift and
 * lower work on a whole RustBuffer holding only the string's bytes, while read and write work
 * inside a larger ByteBuffer and put a 4-byte byte-length prefix first. toUtf8 is the encoding
 * step shared by lower and write, and it is what the Optional and Sequence string converters reach
 * through this instance.
 */
package mozilla.appservices.search;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

import kotlin.text.Charsets;

public final class FfiConverterString implements FfiConverter<String, RustBuffer> {
    public static final FfiConverterString INSTANCE = new FfiConverterString();

    private FfiConverterString() {
    }

    /**
     * The estimate counts UTF-16 chars, not bytes, e.g. "é" gives 1 * 3 + 4 = 7 while write puts 4
     * + 2 = 6 bytes.
     */
    @Override
    public long allocationSize(String value) {
        // Upper bound: three UTF-8 bytes per UTF-16 char, plus the 4-byte length prefix.
        return (long) value.length() * 3L + 4L;
    }

    @Override
    public String lift(RustBuffer value) {
        String result;
        try {
            // The array is sized from the buffer's own length, so the whole buffer is taken as the
            // string with no length prefix.
            byte[] byteArr = new byte[(int) value.getLen()];
            ByteBuffer byteBuffer = value.asByteBuffer();
            byteBuffer.get(byteArr);

            result = new String(byteArr, Charsets.UTF_8);
        } finally {
            // The finally block passes the buffer to free$search_release whether or not decoding
            // succeeds.
            RustBuffer.Companion.free$search_release(value);
        }

        return result;
    }

    @Override
    public String liftFromRustBuffer(RustBuffer rbuf) {
        return FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer lower(String value) throws CharacterCodingException {
        // Unlike write, lower puts no length prefix; the RustBuffer is allocated to exactly the
        // encoded byte count.
        ByteBuffer byteBuffer = this.toUtf8(value);

        // The encoded buffer's limit is its byte count, since the encoder returns it with position
        // 0.
        RustBuffer buf = RustBuffer.Companion.alloc$search_release(byteBuffer.limit());
        buf.asByteBuffer().put(byteBuffer);

        return buf;
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(String value) throws CharacterCodingException, InternalException {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public String read(ByteBuffer buf) {
        // The 4-byte prefix is a byte count, and exactly that many bytes are taken; bytes that are
        // not valid UTF-8 become replacement characters rather than an error.
        int len = buf.getInt();
        byte[] byteArr = new byte[len];

        buf.get(byteArr);
        return new String(byteArr, Charsets.UTF_8);
    }

    public final ByteBuffer toUtf8(String value) throws CharacterCodingException {
        // Make sure we don't have invalid UTF-16, check for lone surrogates.
        CharsetEncoder utf8Encoder = Charsets.UTF_8.newEncoder();

        // With REPORT set, encoding a lone surrogate throws instead of substituting a replacement.
        utf8Encoder.onMalformedInput(CodingErrorAction.REPORT);

        // Note: this can throw MalformedInput.
        ByteBuffer byteBuffer = utf8Encoder.encode(CharBuffer.wrap(value));

        return byteBuffer;
    }

    @Override
    public void write(String value, ByteBuffer buf) throws CharacterCodingException {
        ByteBuffer byteBuffer = this.toUtf8(value);

        // The prefix is the encoded byte length, which can be less than allocationSize's estimate,
        // e.g. "ab" writes 4 + 2 = 6 bytes against an estimate of 10.
        buf.putInt(byteBuffer.limit());
        buf.put(byteBuffer);
    }
}
