/*
 * Converts Java strings to and from UTF-8 bytes for the native boundary, in two forms. lift and
 * lower move a whole string as a bare RustBuffer with no length prefix. read and write handle a
 * string embedded in a larger ByteBuffer as a 4-byte length followed by the bytes. Both outgoing
 * paths go through toUtf8, so text with lone surrogates fails with CharacterCodingException
 * instead of being written. allocationSize gives an upper bound for the prefixed form, so a buffer
 * can be sized before write.
 */
package mozilla.appservices.remotesettings;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

import kotlin.text.Charsets;

import org.json.JSONException;

public final class FfiConverterString implements FfiConverter<String, RustBuffer> {
    private FfiConverterString() {
    }

    public static final FfiConverterString INSTANCE = new FfiConverterString();

    @Override
    public String lift(RustBuffer rustBuffer) {
        try {
            // The buffer's entire content is the string, so its full length is copied out and
            // there is no prefix to read.
            int length = (int) rustBuffer.getLen();
            byte[] byteArr = new byte[length];
            rustBuffer.asByteBuffer().get(byteArr);
            return new String(byteArr, Charsets.UTF_8);
        } finally {
            // Runs even if copying or decoding throws, so the native buffer is released on every
            // path and rustBuffer must not be used after lift returns.
            RustBuffer.Companion.free$remotesettings_release(rustBuffer);
        }
    }

    @Override
    public String liftFromRustBuffer(RustBuffer rustBuffer) throws InternalException, JSONException {
        return FfiConverter.super.liftFromRustBuffer(rustBuffer);
    }

    @Override
    public String read(ByteBuffer buf) {
        // The length prefix comes first; consuming exactly len bytes afterwards leaves buf
        // positioned at the next field.
        int len = buf.getInt();
        byte[] byteArr = new byte[len];
        buf.get(byteArr);
        return new String(byteArr, Charsets.UTF_8);
    }

    public final ByteBuffer toUtf8(String value) throws CharacterCodingException {
        // Make sure we don't have invalid UTF-16, check for lone surrogates.
        CharsetEncoder encoder = Charsets.UTF_8.newEncoder();
        encoder.onMalformedInput(CodingErrorAction.REPORT);
        return encoder.encode(CharBuffer.wrap(value));
    }

    @Override
    public RustBuffer lower(String value) throws CharacterCodingException {
        // Unlike write, no length prefix is stored, and the allocation is exactly the encoded byte
        // count taken from the buffer's limit.
        ByteBuffer byteBuf = toUtf8(value);
        RustBuffer rbuf = RustBuffer.Companion.alloc$remotesettings_release(byteBuf.limit());
        rbuf.asByteBuffer().put(byteBuf);
        return rbuf;
    }

    @Override
    public void write(String value, ByteBuffer buf) throws CharacterCodingException {
        ByteBuffer byteBuf = toUtf8(value);
        buf.putInt(byteBuf.limit());
        buf.put(byteBuf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(String value) throws CharacterCodingException, InternalException {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public long allocationSize(String value) {
        // 4 bytes for the length prefix, at most 3 UTF-8 bytes per UTF-16 unit
        long sizeForLength = 4L;
        // Example: "héllo" has 5 UTF-16 units, so 4 + 15 = 19 bytes are reserved, though it
        // encodes to 6 bytes (10 with the prefix).
        long sizeForData = 3L * value.length();
        return sizeForLength + sizeForData;
    }
}
