/*
 * Wraps a numerator metric that lives in the native Glean core and is reached through a Long
 * handle, forwarding additions and test queries over the FFI. Every metric method runs inside
 * callWithHandle, which raises an atomic call counter, passes the block a cloned handle, and
 * lowers the counter afterwards. The native object is freed through the registered cleaner once
 * destroy or close has released the initial count and every running call has finished.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class NumeratorMetric: Disposable, AutoCloseable, NumeratorMetricInterface {

    /**
     * Has the native side build the metric from meta and checks the returned status, then passes
     * the new handle to the tagged constructor so that a cleaner is registered for it.
     */
    constructor(`meta`: CommonMetricData) :
        this(UniffiWithHandle, 
    
    kotlin.run {
        val status = UniffiRustCallStatus()
        val newHandle = UniffiLib.uniffi_glean_core_fn_constructor_numeratormetric_new(FfiConverterTypeCommonMetricData.lower(`meta`), status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        newHandle
    }
    
    )

    /**
     * Builds a wrapper with no native object: handle 0 and no cleanable, so clean-up does nothing
     * and any metric method throws in uniffiCloneHandle.
     */
    constructor(noHandle: NoHandle) {
        this.handle = 0L
        this.cleanable = null
    }

    internal constructor(withHandleTag: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable =
            UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the wrapper's own reference, which destroy gives up, and each running call
     * adds one. Once it reaches 0, clean has run and no new call can start.
     */
    private val callCounter = AtomicLong(1L)

    /**
     * Worked case: a call takes the count from 1 to 2, destroy runs meanwhile and lowers it to 1,
     * and the call's finally block brings it to 0 and runs clean, so the handle is freed only
     * after its last user.
     */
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
            // The block receives a fresh clone, not the stored handle. If cloning throws, the
            // finally block still undoes the increment.
            return block(uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    override fun destroy() {
        // The flag lets only the first destroy or close lower the count, so repeated calls cannot
        // release counts that running calls still hold.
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

    /**
     * Runs on the cleaner and holds only the handle, not the wrapper, so the wrapper can be
     * collected before the native metric is released.
     */
    internal class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return;
            }
            val uniffiRustCallStatus = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_free_numeratormetric(handle, uniffiRustCallStatus)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, uniffiRustCallStatus)
        }
    }

    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        val status = UniffiRustCallStatus()
        val clonedHandle = UniffiLib.uniffi_glean_core_fn_clone_numeratormetric(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    
    /**
     * Passes amount to the native metric unchanged, with no range check on this side.
     */
    override fun `addToNumerator`(`amount`: kotlin.Int)
        = 
    callWithHandle {
        
        val _status = UniffiRustCallStatus()
        UniffiLib.uniffi_glean_core_fn_method_numeratormetric_add_to_numerator(
                    
                    it, FfiConverterInt.lower(`amount`),_status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    }
    

    
    override fun `testGetNumRecordedErrors`(`errorType`: `ErrorType`): kotlin.Int
        = 
    FfiConverterInt.lift(
    callWithHandle {
        
        val _status = UniffiRustCallStatus()
        val result = UniffiLib.uniffi_glean_core_fn_method_numeratormetric_test_get_num_recorded_errors(
                    
                    it, FfiConverterTypeErrorType.lower(`errorType`),_status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
        result
    }
    )
    

    
    /**
     * A null pingName is lowered as an absent optional, and the native result is lifted into a
     * Rate, or null if it comes back empty.
     */
    override fun `testGetValue`(`pingName`: kotlin.String?): `Rate`?
        = 
    FfiConverterOptionalTypeRate.lift(
    callWithHandle {
        
        val _status = UniffiRustCallStatus()
        val result = UniffiLib.uniffi_glean_core_fn_method_numeratormetric_test_get_value(
                    
                    it, FfiConverterOptionalString.lower(`pingName`),_status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
        result
    }
    )
    

    companion object
}
