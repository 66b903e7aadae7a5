/*
 * The bindings' runtime for the relay library: the RustBuffer that carries serialized values, the
 * call status, the serializers that lay values out in the 8-byte slots of a call's memory, the
 * cleaner that frees native objects, and the check that turns a failed call status into an
 * exception.
 */
package mozilla.appservices.relay

import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A native byte region: capacity, the length in use, and the data address. */
open class RustBuffer(val capacity: Long, var len: Long, val data: Pointer) {
    companion object {
        /** The native library allocates the region; len is set to the capacity. */
        @JvmName("alloc\$relay_release")
        internal fun alloc(size: Long): RustBuffer {
            val memory = Memory(UniffiFfiSerializerRustBuffer.size())
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), size)
            UniffiLib.uniffi_ptr_relay_rustbuffer_alloc(memory)
            return UniffiFfiSerializerRustBuffer.read(UniffiBufferCursor(memory))
        }

        @JvmName("free\$relay_release")
        internal fun free(buffer: RustBuffer) {
            val memory = Memory(UniffiFfiSerializerRustBuffer.size())
            UniffiFfiSerializerRustBuffer.write(UniffiBufferCursor(memory), buffer)
            UniffiLib.uniffi_ptr_relay_rustbuffer_free(memory)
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

object FfiConverterBoolean {
    fun lift(value: Byte): Boolean = value.toInt() != 0
    fun lower(value: Boolean): Byte = if (value) 1 else 0
}

/** UTF-8, the whole buffer. */
object FfiConverterString {
    fun lift(value: RustBuffer): String = try {
        val bytes = ByteArray(value.len.toInt())
        value.asByteBuffer()!!.get(bytes)
        bytes.toString(Charsets.UTF_8)
    } finally {
        RustBuffer.free(value)
    }

    fun lower(value: String): RustBuffer {
        val bytes = value.toByteArray(Charsets.UTF_8)
        return RustBuffer.alloc(bytes.size.toLong()).also { it.asByteBuffer()!!.put(bytes) }
    }
}

interface RelayRemoteSettingsClientInterface {
    /** Whether to offer Relay on the site, from the records that the client has loaded. */
    fun shouldShowRelay(hostname: String, planName: String, isCurrentPlan: Boolean): Boolean
}

object FfiConverterTypeRelayRemoteSettingsClient {
    fun lower(value: RelayRemoteSettingsClient): Long = value.uniffiCloneHandle()
}
