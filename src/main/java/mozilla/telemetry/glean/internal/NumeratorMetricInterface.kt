/*
 * Declares the numerator operations: adding to the numerator, and test-only reads of the value and
 * error counts.
 */
package mozilla.telemetry.glean.internal

interface NumeratorMetricInterface {
    
    fun `addToNumerator`(`amount`: kotlin.Int)
    
    fun `testGetNumRecordedErrors`(`errorType`: `ErrorType`): kotlin.Int
    
    fun `testGetValue`(`pingName`: kotlin.String? = null): `Rate`?
    
    companion object
}
