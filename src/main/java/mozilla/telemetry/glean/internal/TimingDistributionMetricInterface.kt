package mozilla.telemetry.glean.internal

/**
 * A timing distribution metric.
 *
 * Timing distributions are used to accumulate and store time measurements, for analyzing distributions of the timing data.
 */
public interface TimingDistributionMetricInterface {
    
    /**
     * Accumulate one or more samples to the metric.
     *
     */
    fun `accumulateSamples`(`samples`: List<Long>)
    
    /**
     * Accumulates a single sample to the metric.
     *
     */
    fun `accumulateSingleSample`(`sample`: Long)
    
    /**
     * Cancels an existing timing measurement, the provided `id` is used to
     * identify it.
     *
     */
    fun `cancel`(`id`: TimerId)
    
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
     */
    fun `start`(): TimerId
    
    /**
     * Stops tracking time for the provided metric and associated timer id.
     *
     * Adds a count to the corresponding bucket in the timing distribution.
     * This will record an error if no `start` was called or there is a mismatch
     * of a `start` and `stop` for the provided [`TimerId`].
     *
     */
    fun `stopAndAccumulate`(`id`: TimerId)
    
    /**
     * Returns the number of errors recorded for the given metric.
     *
     */
    fun `testGetNumRecordedErrors`(`errorType`: ErrorType): Int
    
    /**
     * **Test-only API**
     *
     * Get the currently stored value as a DistributionData
     *
     * This doesn't clear the stored value.
     */
    fun `testGetValue`(`pingName`: String? = null): DistributionData?
    
    companion object
}
