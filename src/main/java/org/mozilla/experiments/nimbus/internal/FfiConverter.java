/*
 * Moves one Kotlin type across the native boundary: lift and lower convert a value to and from
 * its native form, read and write encode it inside a byte buffer (big-endian), and
 * allocationSize gives the bytes that write needs at most.
 */
package org.mozilla.experiments.nimbus.internal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface FfiConverter<K, F> {
    K lift(F value);

    F lower(K value);

    K read(ByteBuffer buf);

    long allocationSize(K value);

    void write(K value, ByteBuffer buf);

    /** Encodes the value into a new buffer whose len is the bytes written. */
    default RustBuffer lowerIntoRustBuffer(K value) {
        RustBuffer rbuf = RustBuffer.alloc(allocationSize(value));
        try {
            ByteBuffer buf = rbuf.getData().getByteBuffer(0L, rbuf.getCapacity()).order(ByteOrder.BIG_ENDIAN);
            write(value, buf);
            rbuf.setLen(buf.position());
            return rbuf;
        } catch (Throwable e) {
            RustBuffer.free(rbuf);
            throw e;
        }
    }

    /** Decodes one value that fills the whole buffer, and frees the buffer. */
    default K liftFromRustBuffer(RustBuffer rbuf) {
        try {
            ByteBuffer buf = rbuf.asByteBuffer();
            K value = read(buf);
            if (buf.hasRemaining()) {
                throw new IllegalStateException(buf.remaining() + " bytes left after reading a value");
            }
            return value;
        } finally {
            RustBuffer.free(rbuf);
        }
    }
}
