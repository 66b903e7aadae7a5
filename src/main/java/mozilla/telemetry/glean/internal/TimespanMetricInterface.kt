/*
 * Declares the operations a timespan metric exposes: starting, stopping, cancelling and setting
 * raw nanoseconds. It also declares two test queries for the recorded error count and the stored
 * value.
 */
package mozilla.telemetry.glean.internal

@Suppress("UNCHECKED_CAST", "EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_UNSIGNED_LITERALS", "ObjectPropertyName", "ObjectPropertyNaming", "PackageDirectoryMismatch", "PrivatePropertyName", "STARPROJECTION_USAGE", "TooManyFunctions", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE", "WildcardImport")
public interface TimespanMetricInterface {
    
    fun cancel()
    
    fun setRawNanos(`elapsedNanos`: Long)
    
    fun start()
    
    fun stop()
    
    fun testGetNumRecordedErrors(`errorType`: ErrorType): Int
    
    fun testGetValue(`pingName`: String? = null): Long?
    
    companion object
}
