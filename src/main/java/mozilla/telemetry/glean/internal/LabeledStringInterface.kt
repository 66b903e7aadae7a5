package mozilla.telemetry.glean.internal

interface LabeledStringInterface {
    
    fun `get`(`s`: String): StringMetric
    fun `testGetNumRecordedErrors`(`type`: ErrorType): Int
    /**
     * Omitting `s` sends an absent optional string across the FFI.
     */
    fun `testGetValue`(`s`: String? = null): Map<String, String>?
    
    companion object
}
