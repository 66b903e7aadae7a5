/*
 * The bindings' runtime for the places library: the RustBuffer that carries serialized values, and
 * the primitive converters that the other converters call. The native library allocates and
 * frees buffers through a 24-byte frame: the size in, the buffer's capacity, len and data address out.
 */
package mozilla.appservices.places.uniffi

import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A native byte region: capacity, the length in use, and the data address. */
open class RustBuffer(val capacity: Long, var len: Long, val data: Pointer) {
    companion object {
        /** The native library allocates the region; len is set to the capacity. */
        @JvmName("alloc\$places_release")
        internal fun alloc(size: Long): RustBuffer {
            val memory = Memory(24L)
            memory.setLong(0L, size)
            UniffiLib.uniffi_ptr_places_rustbuffer_alloc(memory)
            return RustBuffer(memory.getLong(0L), memory.getLong(8L), Pointer(memory.getLong(16L)))
        }

        @JvmName("free\$places_release")
        internal fun free(buffer: RustBuffer) {
            val memory = Memory(24L)
            memory.setLong(0L, buffer.capacity)
            memory.setLong(8L, buffer.len)
            memory.setLong(16L, Pointer.nativeValue(buffer.data))
            UniffiLib.uniffi_ptr_places_rustbuffer_free(memory)
        }
    }

    /** The first len bytes, big-endian. */
    fun asByteBuffer(): ByteBuffer? = data.getByteBuffer(0L, len)?.order(ByteOrder.BIG_ENDIAN)
}

class InternalException(message: String) : Exception(message)

/** Java callers read and write booleans as one byte. */
object FfiConverterBoolean {
    fun read(buf: ByteBuffer): Boolean = buf.get().toInt() != 0
    fun allocationSize_I7RO_PI_2(value: Boolean): Long = 1L
    fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(if (value) 1 else 0)
    }
}

/** UTF-8 after a 4-byte byte count. */
object FfiConverterString {
    fun read(buf: ByteBuffer): String = ByteArray(buf.getInt()).also { buf.get(it) }.toString(Charsets.UTF_8)

    // At most 3 UTF-8 bytes per UTF-16 unit, after the 4-byte count.
    fun allocationSize(value: String): Long = 4L + 3L * value.length

    fun write(value: String, buf: ByteBuffer) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        buf.putInt(bytes.size)
        buf.put(bytes)
    }
}

/** Unsigned 32-bit values, which Java callers hand over as the bits of an Int. */
object FfiConverterUInt {
    fun read(buf: ByteBuffer): Int = buf.getInt()
    fun allocationSize(value: Int): Long = 4L
    fun write(value: Int, buf: ByteBuffer) {
        buf.putInt(value)
    }
}
