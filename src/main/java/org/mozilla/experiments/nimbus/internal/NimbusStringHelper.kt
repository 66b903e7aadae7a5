package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Memory

/**
 * Wraps one native object by its handle. Every method call runs inside preventHandleFree, and the
 * handle is freed exactly once, when the call counter reaches zero.
 */
open class NimbusStringHelper: Disposable, AutoCloseable, NimbusStringHelperInterface
{

    // The cleaner frees the handle if this object becomes unreachable without destroy() or close()
    // having been called.
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    // A NoHandle object has handle 0 and no cleaner, so nothing is ever freed for it.
    constructor(noHandle: NoHandle) {
        this.handle = 0
        this.cleanable = null
    }
    

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = java.util.concurrent.atomic.AtomicBoolean(false)
    // Starts at 1 for the owner's reference, which destroy() drops. Each call in flight adds one,
    // so destroying during a call defers the free until that call returns.
    private val callCounter = java.util.concurrent.atomic.AtomicLong(1)
    
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }
    
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> preventHandleFree(block: () -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Once the count reaches zero it never rises again, so no call can start after the
            // free.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Incrementing here would wrap to a negative count and break the zero check.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            return block()
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            // Eight bytes holds the single 64-bit handle that the free function reads.
            val memory = Memory(8L)
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerHandle.write(cursor, handle)
            UniffiLib.uniffi_ptr_nimbus_fn_free_nimbusstringhelper(memory)
        }
    }

    
    // Asks the native side for a second handle to the same object. Throws for a NoHandle object,
    // which has nothing to clone.
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        val memory = Memory(8L)
        val cursor = UniffiBufferCursor(memory)
        UniffiFfiSerializerHandle.write(cursor, handle)
        // The native call overwrites the buffer with the new handle, so it is read back from
        // offset 0 with a fresh cursor.
        UniffiLib.uniffi_ptr_nimbus_fn_clone_nimbusstringhelper(memory)
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }

    

    
    override fun `getUuid`(`template`: kotlin.String): kotlin.String? =
        FfiConverterOptionalString.lift(preventHandleFree {
            // The buffer holds the arguments first and the call status plus result afterwards.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val argsCursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(argsCursor, FfiConverterTypeNimbusStringHelper.lower(this))
            UniffiFfiSerializerRustBuffer.write(argsCursor, FfiConverterString.lower(`template`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusstringhelper_get_uuid(memory)
            // The results start at offset 0 and overwrite the arguments. The status comes first,
            // then the result.
            val returnCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
            // This throws if the status reports failure, so the result is only read after a
            // successful call.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(returnCursor)
        })
    
    

    
    override fun `stringFormat`(`template`: kotlin.String, `uuid`: kotlin.String?): kotlin.String =
        FfiConverterString.lift(preventHandleFree {
            // The buffer holds the arguments first and the call status plus result afterwards.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val argsCursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(argsCursor, FfiConverterTypeNimbusStringHelper.lower(this))
            UniffiFfiSerializerRustBuffer.write(argsCursor, FfiConverterString.lower(`template`))
            UniffiFfiSerializerRustBuffer.write(argsCursor, FfiConverterOptionalString.lower(`uuid`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusstringhelper_string_format(memory)
            val returnCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(returnCursor)
        })
    
    

    companion object
    
}
