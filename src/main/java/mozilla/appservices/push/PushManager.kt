/*
 * Wraps a native push manager handle and forwards each operation across the FFI through a single
 * JNA Memory block per call. Arguments are written into the block, the native function is called
 * on it, and then a call status and result are read back from offset 0 of the same block. The
 * block is sized to the larger of the argument layout and the status-plus-result layout, because
 * the output overwrites the input in place. preventHandleFree counts in-flight calls in
 * callCounter, and destroy drops the object's own count. Whichever of destroy or the last running
 * call brings the count to zero runs the cleanable, which frees the handle through
 * UniffiCleanAction; later calls throw IllegalStateException.
 */
package mozilla.appservices.push

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * The push manager is the main interface to Push. Consumers create the push manager and manage subscriptions.
 */
public open class PushManager : Disposable, AutoCloseable, PushManagerInterface {

    /**
     * Lets only the first destroy or close decrement callCounter, so repeated or concurrent
     * destroys cannot release the count twice.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1, the object's own reference, and each running call adds one. Example: one call
     * in flight gives 2, destroy brings it to 1, and when the call finishes it reaches 0 and
     * cleanup runs.
     */
    private val callCounter = AtomicLong(1L)
    /**
     * A value of 0 marks an object built with NoHandle; uniffiCloneHandle rejects it and
     * UniffiCleanAction skips freeing it.
     */
    val handle: Long
    /**
     * Null for NoHandle objects, which is why every clean call goes through ?.
     */
    val cleanable: UniffiCleaner.Cleanable?

    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The clean action captures only the handle value, never a reference to this object.
        this.cleanable =
            UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * Builds an object with no native counterpart and registers no cleanup for it.
     */
    constructor(noHandle: NoHandle) {
        this.handle = 0L
        this.cleanable = null
    }

    /**
    * The push manager is the main interface to Push. Consumers create the push manager and manage subscriptions.
    */
    @Throws(Throwable::class)
    constructor(`config`: PushConfiguration) :
        this(UniffiWithHandle, kotlin.run {
            // Input is one RustBuffer holding the lowered config; output is a status followed by a
            // Long handle. Both layouts share this block, so it takes the larger size.
            val memory = Memory(maxOf(
                UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            UniffiFfiSerializerRustBuffer.write(UniffiBufferCursor(memory), FfiConverterTypePushConfiguration.lower(`config`))
            // The native constructor reads the config from the block and writes the status and the
            // new handle back into it.
            UniffiLib.uniffi_ptr_push_fn_constructor_pushmanager_new(memory)
            // A fresh cursor restarts at offset 0 because the output overwrote the input.
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            // Runs before the handle is read, so on a failed status the exception leaves the
            // constructor and no handle is taken.
            uniffiCheckCallStatus(PushApiException.ErrorHandler, status)
            UniffiFfiSerializerLong.read(cursor)
        })

    /**
    * Decrypt the incoming webpush message based on the internal subscription key to the data.
    */
    @Throws(Throwable::class)
    override fun `decrypt`(`payload`: Map<String, String>): DecryptResponse {
        val buffer = preventHandleFree {
            // Input is the receiver handle plus a RustBuffer payload; output is a RustBuffer
            // result plus the status.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val cursor = UniffiBufferCursor(memory)
            // Arguments are written in order: receiver first, then the lowered payload map.
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypePushManager.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterMapStringString.INSTANCE.lower(`payload`))
            UniffiLib.uniffi_ptr_push_fn_method_pushmanager_decrypt(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(PushApiException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        // Lifting runs only after preventHandleFree has released its count.
        return FfiConverterTypeDecryptResponse.lift(buffer)
    }

    override fun `destroy`()  {
        // The compare-and-set succeeds only once, so later destroy calls skip the decrement.
        if (wasDestroyed.compareAndSet(false, true)) {
            // While a call is in flight, the count stays above zero, and that call's finally block
            // runs the cleanup instead.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Synchronized only around destroy, which already guards itself through wasDestroyed.
     */
    @Synchronized
    override fun `close`()  {
        `destroy`()
    }
    
    /**
    * Get the subscription for the given channel id, if there is one.
    */
    @Throws(Throwable::class)
    override fun `getSubscription`(`channelId`: String): SubscriptionResponse? {
        val buffer = preventHandleFree {
            // Same layout as decrypt, but the second argument is the lowered channel id string.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypePushManager.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.INSTANCE.lower(`channelId`))
            UniffiLib.uniffi_ptr_push_fn_method_pushmanager_get_subscription(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(PushApiException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        // The optional converter yields null when the buffer encodes no subscription.
        return FfiConverterOptionalTypeSubscriptionResponse.INSTANCE.lift(buffer)
    }

    /**
    * Runs the block while keeping the underlying handle from being freed.
    */
    internal fun <R> preventHandleFree(callback: () -> R): R {
        // Increments callCounter only if it is neither 0 nor Long.MAX_VALUE, retrying when another
        // thread changes it between the read and the compare-and-set.
        while (true) {
            val oldCounter = callCounter.get()
            // Zero means destroy already dropped the last count and cleanup may have freed the
            // handle, so the call must not proceed.
            if (oldCounter == 0L) {
                throw IllegalStateException(javaClass.simpleName + " object has already been destroyed")
            }
            // Stops the increment from wrapping past Long.MAX_VALUE into a negative count.
            if (oldCounter == Long.MAX_VALUE) {
                throw IllegalStateException(javaClass.simpleName + " call counter would overflow")
            }
            // On failure another thread changed the count since the read, so the loop rereads it.
            if (callCounter.compareAndSet(oldCounter, oldCounter + 1L)) {
                break
            }
        }
        try {
            return callback()
        } finally {
            // Runs even if the callback throws, so every acquired count is released; if destroy
            // happened during the call, this decrement reaches zero and frees the handle.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
    * Get a new subscription, optionally using the `scope` (default: null) to differentiate
    * between subscriptions.
    */
    @Throws(Throwable::class)
    override fun `subscribe`(`channelId`: String, `scope`: String?): SubscriptionResponse {
        val buffer = preventHandleFree {
            // Input holds three values: the handle, the channel id, and the optional scope.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypePushManager.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.INSTANCE.lower(`channelId`))
            // A null scope is still written as a RustBuffer through the optional-string converter.
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterOptionalString.INSTANCE.lower(`scope`))
            UniffiLib.uniffi_ptr_push_fn_method_pushmanager_subscribe(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(PushApiException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        return FfiConverterTypeSubscriptionResponse.lift(buffer)
    }

    /**
     * Clones the native handle of this object so it can be passed across the FFI.
     * Fails for objects created with a NoHandle.
     */
    @Throws(InternalException::class)
    fun uniffiCloneHandle(): Long {
        // Objects built with NoHandle have nothing native to clone.
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        // Eight bytes hold one handle; the native clone reads it and writes the cloned handle back
        // in the same place.
        val memory = Memory(8L)
        val cursor = UniffiBufferCursor(memory)
        UniffiFfiSerializerHandle.write(cursor, handle)
        UniffiLib.uniffi_ptr_push_fn_clone_pushmanager(memory)
        // Reads the cloned handle from offset 0 with a new cursor.
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }
    
    /**
    * Unsubscribe from the given channel id (if known)
    */
    @Throws(Throwable::class)
    override fun `unsubscribe`(`channelId`: String): Boolean {
        val byteValue = preventHandleFree {
            // The result is a single byte rather than a RustBuffer, so the output side is Byte
            // plus status.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypePushManager.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.INSTANCE.lower(`channelId`))
            UniffiLib.uniffi_ptr_push_fn_method_pushmanager_unsubscribe(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(PushApiException.ErrorHandler, status)
            UniffiFfiSerializerByte.read(resultCursor)
        }
        // Converts the returned byte into a Boolean.
        return FfiConverterBoolean.INSTANCE.lift(byteValue)
    }

    /**
    * Unsubscribe from all known channel ids for this [PushManager]
    */
    @Throws(Throwable::class)
    override fun `unsubscribeAll`() {
        preventHandleFree {
            // No arguments besides the handle and no result, so the block only has to fit the
            // larger of a Long and a status.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypePushManager.lower(this))
            UniffiLib.uniffi_ptr_push_fn_method_pushmanager_unsubscribe_all(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(PushApiException.ErrorHandler, status)
        }
    }

    /**
    * Updating the native platform token
    */
    @Throws(Throwable::class)
    override fun `update`(`token`: String) {
        preventHandleFree {
            // Only the status comes back, so the output side is just its size.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypePushManager.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.INSTANCE.lower(`token`))
            UniffiLib.uniffi_ptr_push_fn_method_pushmanager_update(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(PushApiException.ErrorHandler, status)
        }
    }

    /**
    * Verifies the connection state and returns the subscriptions that changed.
    */
    @Throws(Throwable::class)
    override fun `verifyConnection`(`force`: Boolean): List<PushSubscriptionChanged> {
        val buffer = preventHandleFree {
            // The force flag crosses the FFI as one byte after the handle.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerByte.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypePushManager.lower(this))
            UniffiFfiSerializerByte.write(cursor, FfiConverterBoolean.INSTANCE.lower(`force`))
            UniffiLib.uniffi_ptr_push_fn_method_pushmanager_verify_connection(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(PushApiException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        // Lifts the returned buffer into a list of changed subscriptions.
        return FfiConverterSequenceTypePushSubscriptionChanged.INSTANCE.lift(buffer)
    }

    /**
     * Holds only the raw handle and runs as the cleanable's action, which is reached through
     * destroy or the last preventHandleFree call.
     */
    public class UniffiCleanAction(
        private val handle: Long,
    ) : Runnable {
        override fun run() {
            if (handle == 0L) {
            	// Fake object created with `NoHandle`, don't free it.
                return
            }
            
            // Writes the handle into an eight-byte block and passes it to the native free
            // function.
            val memory = Memory(8L)
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerHandle.write(cursor, handle)
            UniffiLib.uniffi_ptr_push_fn_free_pushmanager(memory)
        }
    }

    companion object
}
