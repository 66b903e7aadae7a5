package mozilla.telemetry.glean.internal

interface LabeledStringInterface {
    
    fun `get`(`label`: String): StringMetric
    fun `testGetNumRecordedErrors`(`type`: ErrorType): Int
    /**
     * Omitting `pingName` sends an absent optional string across the FFI.
     */
    fun `testGetValue`(`pingName`: String? = null): Map<String, String>?
    
    companion object
}
