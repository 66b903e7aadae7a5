/*
 * The bindings' runtime for the tabs library: the RustBuffer that carries serialized values, the
 * call status, the serializers that lay values out in the 8-byte slots of a call's memory, the
 * cleaner that frees native objects, and the check that turns a failed call status into an
 * exception.
 */
package mozilla.appservices.remotetabs

import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A native byte region: capacity, the length in use, and the data address. */
open class RustBuffer(val capacity: Long, var len: Long, val data: Pointer) {
    companion object {
        /** The native library allocates the region; len is set to the capacity. */
        @JvmName("alloc\$tabs_release")
        internal fun alloc(size: Long): RustBuffer {
            val memory = Memory(UniffiFfiSerializerRustBuffer.size())
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), size)
            UniffiLib.uniffi_ptr_tabs_rustbuffer_alloc(memory)
            return UniffiFfiSerializerRustBuffer.read(UniffiBufferCursor(memory))
        }

        @JvmName("free\$tabs_release")
        internal fun free(buffer: RustBuffer) {
            val memory = Memory(UniffiFfiSerializerRustBuffer.size())
            UniffiFfiSerializerRustBuffer.write(UniffiBufferCursor(memory), buffer)
            UniffiLib.uniffi_ptr_tabs_rustbuffer_free(memory)
        }
    }

    /** The first len bytes, big-endian. */
    fun asByteBuffer(): ByteBuffer? = data.getByteBuffer(0L, len)?.order(ByteOrder.BIG_ENDIAN)
}

/** Code 0 is success, 1 an error of the call's error type (in errorBuf), 2 an internal failure. */
open class UniffiRustCallStatus(val code: Byte, val errorBuf: RustBuffer)

internal object UniffiFfiSerializerLong {
    fun size(): Long = 8L
    fun read(cursor: UniffiBufferCursor): Long = cursor.readLong()
    fun write(cursor: UniffiBufferCursor, value: Long) = cursor.writeLong(value)
}

/** A handle is a Long in one slot. */
internal typealias UniffiFfiSerializerHandle = UniffiFfiSerializerLong

internal object UniffiFfiSerializerByte {
    fun size(): Long = 8L
    fun read(cursor: UniffiBufferCursor): Byte = cursor.readByte()
    fun write(cursor: UniffiBufferCursor, value: Byte) = cursor.writeByte(value)
}

/** Three slots: capacity, len, data address. */
internal object UniffiFfiSerializerRustBuffer {
    fun size(): Long = 24L
    fun read(cursor: UniffiBufferCursor): RustBuffer =
        RustBuffer(cursor.readLong(), cursor.readLong(), Pointer(cursor.readLong()))
    fun write(cursor: UniffiBufferCursor, value: RustBuffer) {
        cursor.writeLong(value.capacity)
        cursor.writeLong(value.len)
        cursor.writeLong(Pointer.nativeValue(value.data))
    }
}

/** The code slot, then the error buffer's three slots. */
internal object UniffiFfiSerializerUniffiRustCallStatus {
    fun size(): Long = 32L
    fun read(cursor: UniffiBufferCursor): UniffiRustCallStatus =
        UniffiRustCallStatus(cursor.readByte(), UniffiFfiSerializerRustBuffer.read(cursor))
}

/** Runs a clean action once its object is unreachable, or earlier through clean(). */
class UniffiCleaner {
    fun interface Cleanable {
        fun clean()
    }

    private val cleaner = java.lang.ref.Cleaner.create()

    fun register(value: Any, cleanUpTask: Runnable): Cleanable = Cleanable(cleaner.register(value, cleanUpTask)::clean)
}

interface Disposable {
    fun destroy()
}

/** Selects the constructor that builds an object with no native side. */
object NoHandle

/** Selects the constructor that adopts a handle the native side gave. */
object UniffiWithHandle

class InternalException(message: String) : Exception(message)

/** Turns the error buffer of a code 1 status into the call's exception. */
interface UniffiRustCallStatusErrorHandler<E : Exception> {
    fun lift(errorBuf: RustBuffer): E
}

/** For calls that declare no error type: a code 1 status is itself a fault. */
object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(errorBuf: RustBuffer): InternalException {
        RustBuffer.free(errorBuf)
        return InternalException("Unexpected CALL_ERROR")
    }
}

internal fun <E : Exception> uniffiCheckCallStatus(errorHandler: UniffiRustCallStatusErrorHandler<E>, status: UniffiRustCallStatus) {
    when (status.code.toInt()) {
        0 -> return
        1 -> throw errorHandler.lift(status.errorBuf)
        // An internal failure may carry its message as a string.
        2 -> throw InternalException(if (status.errorBuf.len > 0) FfiConverterString.lift(status.errorBuf) else "Rust panic")
        else -> throw InternalException("Unknown rust call status: ${status.code}")
    }
}

object FfiConverterLong : FfiConverter<Long, Long> {
    override fun lift(value: Long): Long = value
    override fun lower(value: Long): Long = value
    override fun read(buf: ByteBuffer): Long = buf.getLong()
    override fun allocationSize(value: Long): Long = 8L
    override fun write(value: Long, buf: ByteBuffer) {
        buf.putLong(value)
    }
}

object FfiConverterBoolean : FfiConverter<Boolean, Byte> {
    override fun lift(value: Byte): Boolean = value.toInt() != 0
    override fun lower(value: Boolean): Byte = if (value) 1 else 0
    override fun read(buf: ByteBuffer): Boolean = lift(buf.get())
    override fun allocationSize(value: Boolean): Long = 1L
    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}

/** UTF-8: the whole buffer when lifted or lowered, a 4-byte byte count first when read or written. */
object FfiConverterString : FfiConverter<String, RustBuffer> {
    override fun lift(value: RustBuffer): String = try {
        val bytes = ByteArray(value.len.toInt())
        value.asByteBuffer()!!.get(bytes)
        bytes.toString(Charsets.UTF_8)
    } finally {
        RustBuffer.free(value)
    }

    override fun lower(value: String): RustBuffer {
        val bytes = value.toByteArray(Charsets.UTF_8)
        return RustBuffer.alloc(bytes.size.toLong()).also { it.asByteBuffer()!!.put(bytes) }
    }

    override fun read(buf: ByteBuffer): String = ByteArray(buf.getInt()).also { buf.get(it) }.toString(Charsets.UTF_8)

    // At most 3 UTF-8 bytes per UTF-16 unit, after the 4-byte count.
    override fun allocationSize(value: String): Long = 4L + 3L * value.length

    override fun write(value: String, buf: ByteBuffer) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        buf.putInt(bytes.size)
        buf.put(bytes)
    }
}

/** A tag byte, 0 for null and 1 for present, then the string. */
object FfiConverterOptionalString : FfiConverterRustBuffer<String?> {
    override fun read(buf: ByteBuffer): String? = if (buf.get().toInt() == 0) null else FfiConverterString.read(buf)
    override fun allocationSize(value: String?): Long =
        1L + (value?.let { FfiConverterString.allocationSize(it) } ?: 0L)
    override fun write(value: String?, buf: ByteBuffer) {
        buf.put(if (value == null) 0 else 1)
        value?.let { FfiConverterString.write(it, buf) }
    }
}
