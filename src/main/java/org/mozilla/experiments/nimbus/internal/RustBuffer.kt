/*
 * A byte region owned by the native library: capacity, length and data pointer. alloc and free
 * pass through a 24-byte scratch area, and alloc reads its result back from the same area.
 */
package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.nio.ByteBuffer
import java.nio.ByteOrder

// The cursor over argument and result slots has no package-specific part, so the one of
// mozilla.appservices.viaduct serves this package too.
internal typealias UniffiBufferCursor = mozilla.appservices.viaduct.UniffiBufferCursor

open class RustBuffer(
    val capacity: Long,
    var len: Long,
    val data: Pointer,
) {
    companion object {
        @JvmStatic
        fun alloc(size: Long): RustBuffer {
            val memory = Memory(24L)
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), size)
            UniffiLib.uniffi_ptr_nimbus_rustbuffer_alloc(memory)
            return UniffiFfiSerializerRustBuffer.read(UniffiBufferCursor(memory))
        }

        // Zero capacity and length at address zero: refers to no native memory.
        internal fun default(): RustBuffer = RustBuffer(0L, 0L, Pointer(0L))

        @JvmStatic
        fun free(buffer: RustBuffer) {
            val memory = Memory(24L)
            UniffiFfiSerializerRustBuffer.write(UniffiBufferCursor(memory), buffer)
            UniffiLib.uniffi_ptr_nimbus_rustbuffer_free(memory)
        }
    }

    // Only the first len bytes are mapped, for big-endian reading.
    fun asByteBuffer(): ByteBuffer? =
        this.data.getByteBuffer(0L, this.len)?.also { it.order(ByteOrder.BIG_ENDIAN) }
}
