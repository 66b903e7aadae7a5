/*
 * Declares the calls a memory distribution metric offers: recording one or many samples, and
 * test-only reads of its data and error counts.
 */
package mozilla.telemetry.glean.internal

interface MemoryDistributionMetricInterface {
    
    fun `accumulate`(`sample`: kotlin.Long)
    
    fun `accumulateSamples`(`samples`: kotlin.collections.List<kotlin.Long>)
    
    fun `testGetNumRecordedErrors`(`errorType`: `ErrorType`): kotlin.Int
    
    fun `testGetValue`(`pingName`: kotlin.String? = null): `DistributionData`?
    
    companion object
}
