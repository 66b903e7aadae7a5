package mozilla.telemetry.glean.internal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Moves a Kotlin value across the FFI as FfiType, and reads or writes it inside a larger buffer:
 * read, write and allocationSize (an upper bound of the bytes that write puts) agree on
 * one layout, big-endian.
 */
public interface FfiConverter<KotlinType, FfiType> {
    KotlinType lift(FfiType value);

    FfiType lower(KotlinType value);

    KotlinType read(ByteBuffer buf);

    long allocationSize(KotlinType value);

    void write(KotlinType value, ByteBuffer buf);

    /**
     * Writes the value into a new buffer of its allocation size; len is what was written. The
     * buffer is freed if writing fails.
     */
    default RustBuffer.ByValue lowerIntoRustBuffer(KotlinType value) {
        RustBuffer.ByValue rbuf = RustBuffer.alloc(allocationSize(value));
        try {
            ByteBuffer bbuf = rbuf.data.getByteBuffer(0L, rbuf.capacity).order(ByteOrder.BIG_ENDIAN);
            write(value, bbuf);
            rbuf.len = bbuf.position();
            return rbuf;
        } catch (RuntimeException e) {
            RustBuffer.free(rbuf);
            throw e;
        }
    }

    /**
     * Reads one value that must fill the buffer, then frees the buffer whatever happens.
     */
    default KotlinType liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        ByteBuffer byteBuf = rbuf.asByteBuffer();
        try {
            KotlinType item = read(byteBuf);
            if (byteBuf.hasRemaining()) {
                throw new RuntimeException("junk remaining in buffer after lifting");
            }
            return item;
        } finally {
            RustBuffer.free(rbuf);
        }
    }
}
