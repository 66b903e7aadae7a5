/*
 * Wraps a native byte region given by capacity, length and data pointer, and has the native
 * library allocate or free such regions. alloc and free pass values through a 24-byte scratch area
 * using the cursor, and alloc reads its result back from that same area. asByteBuffer exposes the
 * first len bytes for big-endian reading.
 */
package mozilla.appservices.viaduct

import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.nio.ByteBuffer
import java.nio.ByteOrder

open class RustBuffer(
    val capacity: Long,
    var len: Long,
    val data: Pointer,
) {
    companion object {
        // Arguments and results pass through a 24-byte native scratch area.
        internal fun alloc(size: Long = 0L): RustBuffer {
            val memory = Memory(24L)
            // The requested size goes into the first slot, and the native call then reads it from
            // the scratch area.
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), size)
            UniffiLib.uniffi_ptr_viaduct_rustbuffer_alloc(memory)
            return UniffiFfiSerializerRustBuffer.read(UniffiBufferCursor(memory))
        }

        internal fun default(): RustBuffer {
            // Zero capacity and length with a pointer at address zero, so it refers to no native
            // memory.
            return RustBuffer(0L, 0L, Pointer(0L))
        }

        internal fun free(buffer: RustBuffer) {
            val memory = Memory(24L)
            UniffiFfiSerializerRustBuffer.write(UniffiBufferCursor(memory), buffer)
            UniffiLib.uniffi_ptr_viaduct_rustbuffer_free(memory)
        }
    }

    fun asByteBuffer(): ByteBuffer? {
        // Only len bytes are mapped, not capacity; a buffer with len 10 and capacity 64 yields a
        // 10-byte view.
        return this.data.getByteBuffer(0L, this.len)?.also {
            it.order(ByteOrder.BIG_ENDIAN)
        }
    }
}
