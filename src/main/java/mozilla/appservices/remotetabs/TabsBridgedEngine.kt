/*
 * Wraps a native tabs sync engine behind a Kotlin object, turning each interface call into one
 * native function call over a shared scratch buffer. Each method first raises callCounter in a
 * compare-and-set loop, then fills a JNA Memory block with the lowered receiver and arguments,
 * calls the matching UniffiLib entry point, reads back a call status and, when there is one, a
 * return value, and finally lowers the counter again. destroy and close drop the initial count, so
 * whichever of them or an in-flight call reaches zero runs the registered clean action, which
 * passes the handle to the native free function.
 */
package mozilla.appservices.remotetabs

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

// Kotlin handle to a Rust-side tabs bridged engine. Every call keeps the handle alive
// through a call counter, and the Rust object is freed once the counter drops to zero.
class TabsBridgedEngine : Disposable, AutoCloseable, TabsBridgedEngineInterface {

    /**
     * Set once by the first destroy, so repeated destroy or close calls cannot subtract the
     * creation count a second time.
     */
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Holds one for the object itself plus one per call in progress; for example two concurrent
     * calls raise it to 3, destroy drops it to 2, and the last call to finish takes it to 0 and
     * triggers the clean.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    /**
     * The withHandle argument only selects this overload and is never read.
     */
    @Suppress("UNUSED_PARAMETER")
    internal constructor(withHandle: UniffiWithHandle, handle: Long)  {
        // Both fields are assigned here rather than at their declarations, which is why they are
        // declared below without initialisers.
        this.handle = handle
        // Ties the native handle's release to this object: the clean action holds only the handle,
        // not this, so it can still run after the object is unreachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * Builds an object with handle 0 and no cleanable, so destroy and the per-call finally blocks
     * find nothing to clean and uniffiCloneHandle refuses it.
     */
    internal constructor(noHandle: NoHandle) {
        this.handle = 0
        this.cleanable = null
    }
    /**
     * Native handle passed to the clone and free entry points; 0 marks an object built through the
     * NoHandle constructor.
     */
    val handle: Long
    /**
     * Null only for NoHandle objects; every clean site uses a safe call, so a null here just skips
     * freeing.
     */
    val cleanable: UniffiCleaner.Cleanable?

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached only when no call is in flight; otherwise the finally block of the last
                // running call performs the clean instead.
                cleanable?.clean()
            }
        }
    }

    companion object {
    }

    /**
     * Synchronizing on this adds nothing to the compare-and-set in destroy; it only lets close be
     * used in try-with-resources or use blocks.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * Runs block under the same counter guard that each interface method below writes out inline,
     * so a helper built on it gets the same lifetime rules.
     */
    internal fun <R> preventHandleFree(block: () -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // A failed compareAndSet means another thread changed the count between the read and
            // the update, so the loop rereads and rechecks the zero and overflow cases.
            val c = this.callCounter.get()
            if (c == 0L) {
                // A count of zero means the clean has already run or is running, so no new call
                // may start with the handle.
                throw IllegalStateException("${this::class::simpleName.get()} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                // Without this check c + 1 would wrap to Long.MIN_VALUE, and the later decrements
                // would never bring the count back to zero.
                throw IllegalStateException("${this::class::simpleName.get()} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // Any exception from block still passes through the finally below, so the count is
            // restored on failure.
            return block()
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // This is the path by which a destroy issued during the call frees the handle once
                // the call ends.
                cleanable?.clean()
            }
        }
    }

    /**
     * Returns the strings produced by the native apply step, decoded from a single RustBuffer
     * holding a string sequence.
     */
    override fun apply(): List<String> {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class::simpleName.get()} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class::simpleName.get()} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // The whole try expression yields the raw RustBuffer, so the counter is released before
        // the buffer is lifted.
        val buffer = try {
            // The arguments are written to the start of the buffer; after the call the
            // call status and the return value are read back from the same place.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            // The receiver is written as a Long at offset zero, which is the only argument this
            // entry point takes.
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsBridgedEngine.lower(this))
            // The native side reads its arguments from memory and writes the status and result
            // back over the same bytes.
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_apply(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
            // Read with the same cursor as the status, so it picks up the bytes just after the
            // status record.
            UniffiFfiSerializerRustBuffer.read(cursor)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
        // Decoding happens outside the counter window because it works only on the returned
        // buffer, not on the handle.
        return FfiConverterSequenceString.INSTANCE.lift(buffer)
    }

    /**
     * Sends newSyncId as a lowered string and returns the string the native side sends back as the
     * current sync ID.
     */
    override fun ensureCurrentSyncId(newSyncId: String): String {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class::simpleName.get()} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class::simpleName.get()} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        val buffer = try {
            // The block must fit the larger of the two layouts: a Long plus a RustBuffer going in,
            // or a status plus a RustBuffer coming out.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            // One cursor is shared by both writes so the string buffer lands right after the
            // receiver Long.
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(newSyncId))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_ensure_current_sync_id(memory)
            // A new cursor is needed because the write cursor has already advanced past the
            // arguments, while the results start at offset zero.
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
        // The returned buffer holds one string.
        return FfiConverterString.lift(buffer)
    }

    /**
     * Reads the stored last-sync value as a Long, with the status record followed by a Long in the
     * result layout.
     */
    override fun lastSync(): Long {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class::simpleName.get()} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class::simpleName.get()} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        val value = try {
            // Here the result side is the larger one, a status plus a Long, against a single Long
            // going in.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsBridgedEngine.lower(this))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_last_sync(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
            UniffiFfiSerializerLong.read(cursor)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
        // FfiConverterLong lifts the raw Long after the counter has been released.
        return FfiConverterLong.lift(value)
    }

    /**
     * Sends the client data string to the native engine; nothing is returned beyond the call
     * status.
     */
    override fun prepareForSync(clientData: String) {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class::simpleName.get()} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class::simpleName.get()} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        try {
            // With no return value, the result side is only the status record, so the argument
            // side may set the size.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(clientData))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_prepare_for_sync(memory)
            // A fresh cursor reads the status from offset zero, where the native call placed it
            // over the arguments.
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Calls the native reset with only the receiver and then checks the status.
     */
    override fun reset() {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class::simpleName.get()} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class::simpleName.get()} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        try {
            // The block needs room for the receiver Long going in or the status coming out,
            // whichever is larger.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsBridgedEngine.lower(this))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_reset(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Asks the native engine for a new sync ID and returns it as a string.
     */
    override fun resetSyncId(): String {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class::simpleName.get()} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class::simpleName.get()} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        val buffer = try {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsBridgedEngine.lower(this))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_reset_sync_id(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(cursor)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
        // Unlike syncId, this result is lifted as a plain string, so a null is not expected here.
        return FfiConverterString.lift(buffer)
    }

    /**
     * Writes lastSync to the native engine as a second Long after the receiver.
     */
    override fun setLastSync(lastSync: Long) {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class::simpleName.get()} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class::simpleName.get()} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        try {
            // Two Longs go in, the receiver and the timestamp, and only a status comes back.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this))
            // Shares the cursor with the previous write, so this Long follows the receiver.
            UniffiFfiSerializerLong.write(cursor, FfiConverterLong.lower(lastSync))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_set_last_sync(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Passes a timestamp and the list of uploaded TabsGuid values to the native engine in one
     * call.
     */
    override fun setUploaded(lastSync: Long, uploaded: List<TabsGuid>) {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class::simpleName.get()} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class::simpleName.get()} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        try {
            // Arguments are laid out as receiver Long, timestamp Long, then one RustBuffer holding
            // the whole list.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this))
            UniffiFfiSerializerLong.write(cursor, FfiConverterLong.lower(lastSync))
            // The list is serialised into a single RustBuffer, so an empty list still passes one
            // buffer.
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterSequenceTypeTabsGuid.INSTANCE.lower(uploaded))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_set_uploaded(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Hands a list of incoming strings to the native engine for storage; nothing is returned
     * beyond the status.
     */
    override fun storeIncoming(incoming: List<String>) {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class::simpleName.get()} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class::simpleName.get()} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        try {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this))
            // The whole list is lowered as one string-sequence RustBuffer written after the
            // receiver.
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterSequenceString.INSTANCE.lower(incoming))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_store_incoming(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Signals the end of a sync to the native engine, taking only the receiver as argument.
     */
    override fun syncFinished() {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class::simpleName.get()} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class::simpleName.get()} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        try {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsBridgedEngine.lower(this))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_sync_finished(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Returns the stored sync ID, or null when the native side returns none.
     */
    override fun syncId(): String? {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class::simpleName.get()} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class::simpleName.get()} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        val buffer = try {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsBridgedEngine.lower(this))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_sync_id(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(cursor)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
        // The optional converter lets the returned buffer encode either a string or no value,
        // mapped here to null.
        return FfiConverterOptionalString.lift(buffer)
    }

    /**
     * Signals the start of a sync, following the same receiver-only layout as syncFinished.
     */
    override fun syncStarted() {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class::simpleName.get()} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class::simpleName.get()} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        try {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsBridgedEngine.lower(this))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_sync_started(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Calls the native wipe with only the receiver; the result is just the status check.
     */
    override fun wipe() {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class::simpleName.get()} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class::simpleName.get()} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        try {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsBridgedEngine.lower(this))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_wipe(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Returns a second native handle for the same engine, obtained from the native clone entry
     * point.
     */
    fun uniffiCloneHandle(): Long {
    // A NoHandle object has no native counterpart, so there is nothing to clone.
    if (handle == 0L) {
        throw InternalException("uniffiCloneHandle() called on NoHandle object");
    }
    // The handle is written into the buffer and the cloned handle is read back from the same place.
    val memory = Memory(8L)
    // The current handle goes in at offset zero of an 8-byte block, the width of a Long handle.
    UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
    // No call status is read here, so the method returns whatever value the native side wrote
    // back.
    UniffiLib.uniffi_ptr_tabs_fn_clone_tabsbridgedengine(memory)
    // The cloned handle is read from the same offset the original was written to.
    return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }

    // Frees the Rust-side object once the Kotlin object is cleaned up.
    class UniffiCleanAction(private val handle: Long) : Runnable {
        /**
         * Passes the stored handle to the native free function; it runs only through the cleanable
         * registered in the constructor.
         */
        override fun run() {
            // Guards the NoHandle case, where there is no native object to free.
            if (handle == 0L) {
                return
            }
            // Eight bytes hold the single Long handle argument, and no result is read back.
            val memory = Memory(8L)
            UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
            // No status is checked after freeing, so a failure on the native side is not reported
            // here.
            UniffiLib.uniffi_ptr_tabs_fn_free_tabsbridgedengine(memory)
        }
    }
}
