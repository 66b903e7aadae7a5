/*
 * Wraps a native timespan metric object behind a Long handle and forwards start, stop, cancel,
 * raw-nanosecond setting and test queries across the FFI. Each method runs through callWithHandle,
 * which raises a shared call counter so the native object cannot be freed mid-call. It then passes
 * a cloned handle to the native function. The counter starts at one for the owner; destroy drops
 * that, and whichever decrement reaches zero runs the registered clean action. NoHandle objects
 * have handle zero and no cleanable, so any method call on them throws.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

@Suppress("UNCHECKED_CAST", "EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_UNSIGNED_LITERALS", "ObjectPropertyName", "ObjectPropertyNaming", "PackageDirectoryMismatch", "PrivatePropertyName", "STARPROJECTION_USAGE", "TooManyFunctions", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE", "WildcardImport")
class TimespanMetric:
    Disposable,
    AutoCloseable,
    TimespanMetricInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The clean action is also run directly by the counter logic below, once the count reaches
        // zero.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // Handle zero marks a placeholder: uniffiCloneHandle rejects it and UniffiCleanAction
        // skips freeing it.
        this.handle = 0
        this.cleanable = null
    }

    /**
     * @suppress
     */
    constructor(data: CommonMetricData, timeUnit: TimeUnit) :
        this(UniffiWithHandle,
            uniffiRustCall() { status ->
                UniffiLib.uniffi_glean_core_fn_constructor_timespanmetric_new(
                    FfiConverterTypeCommonMetricData.lower(data),
                    FfiConverterTypeTimeUnit.lower(timeUnit), status)
            }
        )

    /**
     * @suppress
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * @suppress
     */
    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 for the owner's reference, and each in-flight call adds one. A destroy during
    // running calls therefore leaves the native object alive until the last call finishes.
    private val callCounter = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // Now's a good time to run cleanup eagerly rather than waiting for GC.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable?.clean()
            }
        }
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means cleanup may already have run, so the handle must not be used.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refusing here keeps c + 1 from wrapping negative.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block receives a fresh clone from uniffiCloneHandle, not the stored handle.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable?.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    class UniffiCleanAction(
        private val handle: Long
    ) : Runnable {
        override fun run() {
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
                uniffiRustCall() { status ->
                    UniffiLib.uniffi_glean_core_fn_free_timespanmetric(handle, status)
                    return@uniffiRustCall
                }
            
        }
    }

    // Asks the native side for a cloned handle; NoHandle placeholders are rejected before crossing
    // the FFI.
    fun uniffiCloneHandle(): Long {
        if (handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        return uniffiRustCall() { status ->
                UniffiLib.uniffi_glean_core_fn_clone_timespanmetric(handle, status)
            }
    }

    override fun cancel() =
        callWithHandle {
            // Status errors are routed to UniffiNullRustCallStatusErrorHandler. The block yields
            // Unit to match the interface's return type.
            uniffiRustCallWithError(
                    UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_method_timespanmetric_cancel(
                    it, status)
            }
            Unit
        }
    
    // No time-unit conversion happens on this side; the value is only lowered and passed on.
    override fun setRawNanos(`elapsedNanos`: Long) =
        callWithHandle {
            uniffiRustCallWithError(
                    UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_method_timespanmetric_set_raw_nanos(
                    it,
                    FfiConverterLong.lower(`elapsedNanos`),status)
            }
            Unit
        }
    
    // start and stop follow cancel's shape and differ only in the native function called.
    override fun start() =
        callWithHandle {
            uniffiRustCallWithError(
                    UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_method_timespanmetric_start(
                    it, status)
            }
            Unit
        }
    
    override fun stop() =
        callWithHandle {
            uniffiRustCallWithError(
                    UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_method_timespanmetric_stop(
                    it, status)
            }
            Unit
        }
    
    // Lifting to Int happens after callWithHandle returns, once the counter has already been
    // decremented.
    override fun testGetNumRecordedErrors(`errorType`: ErrorType):Int =
        callWithHandle {
                uniffiRustCall() { status ->
                UniffiLib.uniffi_glean_core_fn_method_timespanmetric_test_get_num_recorded_errors(
                    it,
                    FfiConverterTypeErrorType.lower(`errorType`),status)
                }
            
        }.let {
            FfiConverterInt.lift(it)
        }
    
    override fun testGetValue(`pingName`: String?):Long? =
        callWithHandle {
                uniffiRustCall() { status ->
                UniffiLib.uniffi_glean_core_fn_method_timespanmetric_test_get_value(
                    it,
                    FfiConverterOptionalString.lower(`pingName`),status)
                }
            
        }.let {
            FfiConverterOptionalLong.lift(it)
        }

    companion object
}
