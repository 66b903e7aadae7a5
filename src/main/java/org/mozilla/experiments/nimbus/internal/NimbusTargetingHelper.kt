package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Memory

/**
 * Wraps one native object by its handle. Calls are guarded by preventHandleFree, and the handle is
 * freed exactly once, when the call counter reaches zero.
 */
open class NimbusTargetingHelper: Disposable, AutoCloseable, NimbusTargetingHelperInterface
{

    // The cleaner frees the handle if this object becomes unreachable without being destroyed.
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    // Handle 0 with no cleaner. The clean action skips 0.
    constructor(noHandle: NoHandle) {
        this.handle = 0
        this.cleanable = null
    }
    

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = java.util.concurrent.atomic.AtomicBoolean(false)
    // One count for the owner, dropped by destroy(), plus one per call in flight. The free happens
    // only at zero.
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
            // A zero count is final, so calls after the free are refused.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Stops the increment from wrapping past the maximum.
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
            // Room for the one 64-bit handle that the free function reads.
            val memory = Memory(8L)
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerHandle.write(cursor, handle)
            UniffiLib.uniffi_ptr_nimbus_fn_free_nimbustargetinghelper(memory)
        }
    }

    
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        val memory = Memory(8L)
        val cursor = UniffiBufferCursor(memory)
        UniffiFfiSerializerHandle.write(cursor, handle)
        // The new handle replaces the written one in the same buffer and is read from offset 0.
        UniffiLib.uniffi_ptr_nimbus_fn_clone_nimbustargetinghelper(memory)
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }

    

    
    override fun `evalJexl`(`expression`: kotlin.String): kotlin.Boolean =
        FfiConverterBoolean.lift(preventHandleFree {
            // The buffer holds the arguments first and the call status plus result afterwards.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val argsCursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(argsCursor, FfiConverterTypeNimbusTargetingHelper.lower(this))
            UniffiFfiSerializerRustBuffer.write(argsCursor, FfiConverterString.lower(`expression`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbustargetinghelper_eval_jexl(memory)
            val returnCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
            // Failures surface as NimbusException through this handler before any result is read.
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            // The raw byte is turned into a Boolean by FfiConverterBoolean.lift.
            UniffiFfiSerializerByte.read(returnCursor)
        })
    
    

    
    override fun `evalJexlDebug`(`expression`: kotlin.String): kotlin.String =
        FfiConverterString.lift(preventHandleFree {
            // The buffer holds the arguments first and the call status plus result afterwards.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val argsCursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(argsCursor, FfiConverterTypeNimbusTargetingHelper.lower(this))
            UniffiFfiSerializerRustBuffer.write(argsCursor, FfiConverterString.lower(`expression`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbustargetinghelper_eval_jexl_debug(memory)
            val returnCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(returnCursor)
        })
    
    

    companion object
    
}
