package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

public open class TimingDistributionMetric: Disposable, AutoCloseable, TimingDistributionMetricInterface {

    constructor(`data`: CommonMetricData, `timeUnit`: TimeUnit) :
        this(UniffiWithHandle, 
    
    kotlin.run {
        val _status = UniffiRustCallStatus()
        val _handle = UniffiLib.uniffi_glean_core_fn_constructor_timingdistributionmetric_new(FfiConverterTypeCommonMetricData.lower(`data`), FfiConverterTypeTimeUnit.lower(`timeUnit`),_status)
        // An error status throws here before the handle is stored, so no object is built around a
        // failed constructor call.
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
        _handle
    }
    )

    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // A handle of 0 marks a NoHandle object. No cleaner is registered, UniffiCleanAction skips
        // freeing, and uniffiCloneHandle() throws, so every metric method on such an object fails.
        this.handle = 0
        this.cleanable = null
    }

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1L)

    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // UniffiCleanAction is a nested class holding only the handle, not this object. That way
        // the cleaner can still run once the object is unreachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     */
    public override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * destroy() is already guarded by compare-and-set. close() only adds the AutoCloseable form
     * for use with `use`.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * Every method call runs through here. The counter starts at 1 for the object itself and goes
     * up by one for each call in flight. Whichever decrement reaches zero frees the handle, so
     * destroy() during a call waits for that call to finish.
     */
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means the object's own count was dropped and no call was in flight, so the
            // native handle is already freed. The compare-and-set never moves the counter up from
            // zero.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // This stops c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block gets a fresh clone from uniffiCloneHandle(), not the stored handle.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // Frees the native handle once the object has been cleaned.
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_free_timingdistributionmetric(handle, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * @suppress
     */
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        val status = UniffiRustCallStatus()
        // Call the FFI function to clone the handle.
        val clonedHandle = UniffiLib.uniffi_glean_core_fn_clone_timingdistributionmetric(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    /**
     * Accumulate one or more samples to the metric.
     *
     */override fun `accumulateSamples`(`samples`: List<Long>) = callWithHandle {
        val _status = UniffiRustCallStatus()
        UniffiLib.uniffi_glean_core_fn_method_timingdistributionmetric_accumulate_samples(it, FfiConverterSequenceLong.INSTANCE.lower(`samples`),_status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    }

    /**
     * Accumulates a single sample to the metric.
     *
     */override fun `accumulateSingleSample`(`sample`: Long) = callWithHandle {
        val _status = UniffiRustCallStatus()
        UniffiLib.uniffi_glean_core_fn_method_timingdistributionmetric_accumulate_single_sample(it, FfiConverterLong.lower(`sample`),_status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    }

    /**
     * Cancels an existing timing measurement, the provided `id` is used to
     * identify it.
     *
     */override fun `cancel`(`id`: TimerId) = callWithHandle {
        val _status = UniffiRustCallStatus()
        UniffiLib.uniffi_glean_core_fn_method_timingdistributionmetric_cancel(it, FfiConverterTypeTimerId.lower(`id`),_status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    }

    /**
     * Start tracking time for the provided metric.
     *
     * This records an error if it’s already tracking time (i.e. start was
     * already called with no corresponding
     * [`stop_and_accumulate`](Self::stop_and_accumulate)): in that case the original
     * start time will be preserved.
     *
     * # Returns
     *
     * A [`TimerId`] uniquely identifying the started timer.
     */override fun `start`(): TimerId {
        // The raw value is lifted into a TimerId only after callWithHandle has returned and
        // released its count.
        return FfiConverterTypeTimerId.lift(callWithHandle {
    val _status = UniffiRustCallStatus()
    val _value = UniffiLib.uniffi_glean_core_fn_method_timingdistributionmetric_start(it,_status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    _value
})
    }

    /**
     * Stops tracking time for the provided metric and associated timer id.
     *
     * Adds a count to the corresponding bucket in the timing distribution.
     * This will record an error if no `start` was called or there is a mismatch
     * of a `start` and `stop` for the provided [`TimerId`].
     *
     */override fun `stopAndAccumulate`(`id`: TimerId) = callWithHandle {
        val _status = UniffiRustCallStatus()
        UniffiLib.uniffi_glean_core_fn_method_timingdistributionmetric_stop_and_accumulate(it, FfiConverterTypeTimerId.lower(`id`),_status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    }

    /**
     * Returns the number of errors recorded for the given metric.
     *
     */override fun `testGetNumRecordedErrors`(`errorType`: ErrorType) : Int {
            return FfiConverterInt.lift(
    callWithHandle {
    val _status = UniffiRustCallStatus()
    val _value = UniffiLib.uniffi_glean_core_fn_method_timingdistributionmetric_test_get_num_recorded_errors(it, FfiConverterTypeErrorType.lower(`errorType`),_status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    _value
}
    )
    }

    /**
     * **Test-only API**
     *
     * Get the currently stored value as a DistributionData
     *
     * This doesn't clear the stored value.
     */override fun `testGetValue`(`pingName`: String?) : DistributionData? {
            return FfiConverterOptionalTypeDistributionData.lift(
    callWithHandle {
    val _status = UniffiRustCallStatus()
    val _value = UniffiLib.uniffi_glean_core_fn_method_timingdistributionmetric_test_get_value(it, FfiConverterOptionalString.lower(`pingName`),_status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    _value
}
    )
    }

    companion object
}
