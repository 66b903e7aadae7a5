package mozilla.appservices.search;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

/**
 * Moves a value of type K across the native boundary as an F, or as bytes inside a RustBuffer.
 */
public interface FfiConverter<K, F> {
    K lift(F value);

    F lower(K value) throws CharacterCodingException, InternalException;

    K read(ByteBuffer buf);

    /** An upper bound of the bytes that write puts. */
    long allocationSize(K value);

    void write(K value, ByteBuffer buf) throws CharacterCodingException;

    /** A new buffer sized by allocationSize, holding what write put. */
    default RustBuffer lowerIntoRustBuffer(K value) throws CharacterCodingException, InternalException {
        RustBuffer rbuf = RustBuffer.Companion.alloc$search_release(allocationSize(value));
        try {
            ByteBuffer buf = rbuf.asByteBuffer();
            write(value, buf);
            rbuf.setLen(buf.position());
            return rbuf;
        } catch (Throwable e) {
            RustBuffer.Companion.free$search_release(rbuf);
            throw e;
        }
    }

    /** Reads the value from the whole buffer, then frees it. */
    default K liftFromRustBuffer(RustBuffer rbuf) {
        ByteBuffer buf = rbuf.asByteBuffer();
        try {
            K value = read(buf);
            if (buf.hasRemaining()) {
                throw new IllegalStateException("junk remaining in buffer after lifting, something is very wrong!!");
            }
            return value;
        } finally {
            RustBuffer.Companion.free$search_release(rbuf);
        }
    }
}
