/*
 * The runtime that the bindings of this package share: handles and their cleanup, the call
 * status, the serializers that put arguments and results in 8-byte slots, and the check that
 * turns a failed call into an exception.
 */
package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Pointer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

interface Disposable {
    fun destroy()
}

// Marks the constructor that takes a native handle.
object UniffiWithHandle

// Marks the constructor of an object without a native handle.
object NoHandle

class InternalException(message: String) : Exception(message)

/** Runs an object's cleanup once, when clean() is called or the object becomes unreachable. */
interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object {
        fun create(): UniffiCleaner = object : UniffiCleaner {
            private val cleaner = java.lang.ref.Cleaner.create()

            override fun register(value: Any, cleanUpTask: Runnable): Cleanable {
                val cleanable = cleaner.register(value, cleanUpTask)
                return object : Cleanable {
                    override fun clean() = cleanable.clean()
                }
            }
        }
    }
}

/** Code 0 is success, 1 an error whose buffer the error converter reads, 2 an internal failure. */
open class UniffiRustCallStatus(
    val code: Byte,
    val errorBuf: RustBuffer,
) {
    val isSuccess: Boolean
        get() = code == 0.toByte()

    val isError: Boolean
        get() = code == 1.toByte()

    val isPanic: Boolean
        get() = code == 2.toByte()
}

interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(errorBuf: RustBuffer): E
}

// For calls that declare no error: an error status can only be an internal failure.
object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(errorBuf: RustBuffer): InternalException {
        RustBuffer.free(errorBuf)
        return InternalException("Unexpected error status from a call that declares no error")
    }
}

internal fun <E : Exception> uniffiCheckCallStatus(errorHandler: UniffiRustCallStatusErrorHandler<E>, status: UniffiRustCallStatus) {
    when {
        status.isSuccess -> return
        status.isError -> throw errorHandler.lift(status.errorBuf)
        // An internal failure carries its message as a string, when it has one.
        status.isPanic && status.errorBuf.len > 0 -> throw InternalException(FfiConverterString.lift(status.errorBuf))
        status.isPanic -> throw InternalException("Internal failure in the native library")
        else -> throw InternalException("Unknown call status: ${status.code}")
    }
}

/** Puts one kind of value in its slots of an argument or result area. */
internal interface UniffiFfiSerializer<T> {
    fun size(): Long
    fun read(cursor: UniffiBufferCursor): T
    fun write(cursor: UniffiBufferCursor, value: T)
}

internal object UniffiFfiSerializerLong : UniffiFfiSerializer<Long> {
    override fun size() = 8L
    override fun read(cursor: UniffiBufferCursor) = cursor.readLong()
    override fun write(cursor: UniffiBufferCursor, value: Long) = cursor.writeLong(value)
}

internal object UniffiFfiSerializerHandle : UniffiFfiSerializer<Long> by UniffiFfiSerializerLong

internal object UniffiFfiSerializerByte : UniffiFfiSerializer<Byte> {
    override fun size() = 8L
    override fun read(cursor: UniffiBufferCursor) = cursor.readByte()
    override fun write(cursor: UniffiBufferCursor, value: Byte) = cursor.writeByte(value)
}

// Three slots: capacity, length, data address.
internal object UniffiFfiSerializerRustBuffer : UniffiFfiSerializer<RustBuffer> {
    override fun size() = 24L
    override fun read(cursor: UniffiBufferCursor) = RustBuffer(cursor.readLong(), cursor.readLong(), Pointer(cursor.readLong()))
    override fun write(cursor: UniffiBufferCursor, value: RustBuffer) {
        cursor.writeLong(value.capacity)
        cursor.writeLong(value.len)
        cursor.writeLong(Pointer.nativeValue(value.data))
    }
}

// Four slots: the code, then the error buffer.
internal object UniffiFfiSerializerUniffiRustCallStatus : UniffiFfiSerializer<UniffiRustCallStatus> {
    override fun size() = 32L
    override fun read(cursor: UniffiBufferCursor) = UniffiRustCallStatus(cursor.readByte(), UniffiFfiSerializerRustBuffer.read(cursor))
    override fun write(cursor: UniffiBufferCursor, value: UniffiRustCallStatus) {
        cursor.writeByte(value.code)
        UniffiFfiSerializerRustBuffer.write(cursor, value.errorBuf)
    }
}

/** Objects handed to the native side by handle: the foreign-implemented interfaces. */
class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(0)

    fun insert(obj: T): Long = counter.incrementAndGet().also { map[it] = obj }

    fun get(handle: Long): T = map[handle] ?: throw InternalException("No object for handle $handle")

    fun remove(handle: Long) {
        map.remove(handle)
    }
}
