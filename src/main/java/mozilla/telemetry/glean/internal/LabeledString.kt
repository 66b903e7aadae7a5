package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Kotlin wrapper around a Rust object reached through `handle`. The Rust side is freed when
 * `callCounter` reaches zero, or by the cleaner if the wrapper becomes unreachable first.
 */
class LabeledString: Disposable, AutoCloseable, LabeledStringInterface
    {

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The clean action captures only the handle, so registering it does not keep this wrapper
        // reachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate a fake object. Only used for tests. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        this.handle = 0
        this.cleanable = null
    }
    constructor(`data`: LabeledMetricData, `labels`: List<String>?) :
        this(UniffiWithHandle, 
    
    kotlin.run {
    val _status = UniffiRustCallStatus()
    val _newHandle = UniffiLib.uniffi_glean_core_fn_constructor_labeledstring_new(FfiConverterTypeLabeledMetricData.lower(`data`),FfiConverterOptionalSequenceTypeCowString.lower(`labels`),_status)
    // Throws if the Rust constructor failed, so no wrapper is ever built around a handle from a
    // failed call.
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    _newHandle
}
    )

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 for the owner's reference, which destroy() gives up once; each in-flight call
    // adds 1. Example: a call raises it to 2, destroy() drops it to 1, and the call's own
    // decrement reaches 0 and frees the handle.
    private val callCounter = AtomicLong(1L)

    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable?.clean()
            }
        }
    }

    // destroy() already runs its body once through `wasDestroyed`, so a second close() does
    // nothing.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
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
            // The block receives a fresh clone of the handle, never `handle` itself.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable?.clean()
            }
        }
    }

        
    override fun `get`(`label`: String): StringMetric =
        FfiConverterTypeStringMetric.lift(
        callWithHandle {
    val _status = UniffiRustCallStatus()
    val _result = UniffiLib.uniffi_glean_core_fn_method_labeledstring_get(it, FfiConverterString.lower(`label`),_status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    _result
}
    )
    
    override fun `testGetNumRecordedErrors`(`type`: ErrorType): Int =
        FfiConverterInt.lift(
        callWithHandle {
    val _status = UniffiRustCallStatus()
    val _result = UniffiLib.uniffi_glean_core_fn_method_labeledstring_test_get_num_recorded_errors(it, FfiConverterTypeErrorType.lower(`type`),_status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    _result
}
    )
    
    override fun `testGetValue`(`pingName`: String?): Map<String, String>? =
        FfiConverterOptionalMapStringString.lift(
        callWithHandle {
    val _status = UniffiRustCallStatus()
    val _result = UniffiLib.uniffi_glean_core_fn_method_labeledstring_test_get_value(it, FfiConverterOptionalString.lower(`pingName`),_status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    _result
}
    )
    
    



    fun uniffiCloneHandle(): Long {
        // A handle of 0 marks an object built with NoHandle.
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        val status = UniffiRustCallStatus()
        val clonedHandle = UniffiLib.uniffi_glean_core_fn_clone_labeledstring(
            handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // A fake object created with `NoHandle` has nothing to free.
            if (handle == 0L) {
                return
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_free_labeledstring(handle, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    companion object
    

}
