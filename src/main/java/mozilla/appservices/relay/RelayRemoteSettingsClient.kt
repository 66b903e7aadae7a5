/*
 * Wraps a handle to a Rust-side relay remote settings client and makes sure that handle is not
 * freed while a call is still using it. The object can be built three ways: by calling a Rust
 * constructor with a RemoteSettingsService, by adopting an existing handle, or as a NoHandle
 * placeholder. Each method call runs inside preventHandleFree, which raises callCounter for the
 * length of the call. destroy drops the object's own reference, and whichever decrement reaches
 * zero runs the cleaner that frees the handle. Arguments and results share one JNA Memory buffer:
 * arguments are written in order, and the native call overwrites them with a call status followed
 * by the return value.
 */
package mozilla.appservices.relay

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import mozilla.appservices.remotesettings.FfiConverterTypeRemoteSettingsService
import mozilla.appservices.remotesettings.RemoteSettingsService

open class RelayRemoteSettingsClient :
    Disposable,
    AutoCloseable,
    RelayRemoteSettingsClientInterface {
    
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the reference the object itself owns, which destroy removes; at 0 the handle
     * has been freed and preventHandleFree refuses new calls.
     */
    private val callCounter = AtomicLong(1)
    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    @Suppress("UNUSED_PARAMETER")
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The cleaner frees the handle if the object becomes unreachable without destroy; the
        // action is given only the handle, not this object.
        this.cleanable =
                UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    // The call status is read back first, followed by the new handle.
    constructor(service: RemoteSettingsService) :
        this(UniffiWithHandle, Memory(maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size())).let { memory ->
        UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeRemoteSettingsService.lower(service))
        // The buffer is sized for the larger of the argument (one Long) and the reply (call status
        // plus one Long), because the reply is written over the argument in the same memory.
        UniffiLib.uniffi_ptr_relay_fn_constructor_relayremotesettingsclient_new(memory)
        // A fresh cursor starts at offset 0, since the reply is read from the start of the buffer.
        val cursor = UniffiBufferCursor(memory)
        // Throws on a failed call before the handle is read, so a failed construction never stores
        // a handle.
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, UniffiFfiSerializerUniffiRustCallStatus.read(cursor))
        UniffiFfiSerializerLong.read(cursor)
    })

    /**
     * Creates an object that holds no Rust handle.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // A handle of 0 marks a placeholder: UniffiCleanAction skips the free and
        // uniffiCloneHandle throws.
        this.handle = 0
        this.cleanable = null
    }


    override fun destroy() {
        // The compare-and-set makes repeated destroy or close calls no-ops, so the owning
        // reference is dropped only once.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // Drop the reference held since construction.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If a call is in flight the count stays above zero here, and that call's finally
                // block frees the handle instead.
                this.cleanable?.clean()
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
            // Example: an idle object has count 1; a call raises it to 2 and restores 1
            // afterwards, while after destroy the count is 0 and the call is rejected.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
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
                this.cleanable?.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            val memory = Memory(8)
            UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
            UniffiLib.uniffi_ptr_relay_fn_free_relayremotesettingsclient(memory)
        }
    }

    fun uniffiCloneHandle(): Long {
        if (handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        val memory = Memory(8)
        UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
        UniffiLib.uniffi_ptr_relay_fn_clone_relayremotesettingsclient(memory)
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }

    override fun shouldShowRelay(hostname: String, planName: String, isCurrentPlan: Boolean): Boolean {
            return FfiConverterBoolean.lift(preventHandleFree {
    // The buffer is sized for the larger of the arguments (handle, two RustBuffers, one byte) and
    // the reply (one byte plus call status).
    val memory = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerByte.size(), UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
    val cursor = UniffiBufferCursor(memory)
    // Arguments are written in parameter order, each advancing the cursor, and the native function
    // reads them in that same order.
    UniffiFfiSerializerLong.write(cursor, FfiConverterTypeRelayRemoteSettingsClient.lower(this))
    UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(hostname))
    UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(planName))
    UniffiFfiSerializerByte.write(cursor, FfiConverterBoolean.lower(isCurrentPlan))
    UniffiLib.uniffi_ptr_relay_fn_method_relayremotesettingsclient_should_show_relay(memory)
    // The call status is read back first, followed by the result.
    val resultCursor = UniffiBufferCursor(memory)
    // The status is checked before the result is read, so a Rust error is thrown rather than
    // returning a meaningless byte.
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor))
    // This result byte is lifted to a Boolean only after preventHandleFree has released its count.
    UniffiFfiSerializerByte.read(resultCursor)
})
    }
    

    companion object
}
