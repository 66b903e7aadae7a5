/*
 * The records and enums of glean_core's interface, as the bindings and the metric definitions use
 * them.
 */
package mozilla.telemetry.glean.internal

/** A metric's identity and settings, as every metric constructor takes them. */
data class CommonMetricData(
    val category: String,
    val name: String,
    val sendInPings: List<String>,
    val lifetime: Lifetime,
    val disabled: Boolean,
    val dynamicLabel: DynamicLabelType? = null,
) {
    /**
     * The form that Java calls: the shrunk build's call of the default-argument constructor, with
     * the mask of defaulted arguments and a marker. Bit 5 of the mask leaves dynamicLabel at null.
     */
    constructor(
        category: String,
        name: String,
        sendInPings: List<String>,
        lifetime: Lifetime,
        disabled: Boolean,
        dynamicLabel: DynamicLabelType?,
        defaults: Int,
        marker: Any?,
    ) : this(category, name, sendInPings, lifetime, disabled, if (defaults and 32 != 0) null else dynamicLabel)
}

/** Labeled metrics: the label of one submetric. */
sealed class DynamicLabelType {
    data class Label(val v1: String) : DynamicLabelType()
}

/** What a labeled metric is built from. */
data class LabeledMetricData(val cmd: CommonMetricData)

/** Samples counted by bucket, with their sum and count. */
data class DistributionData(val values: Map<Long, Long>, val sum: Long, val count: Long)

data class Rate(val numerator: Int, val denominator: Int)

/** An event as recorded: milliseconds, category, name and the extras (null for none). */
data class RecordedEvent(val timestamp: Long, val category: String, val name: String, val extra: Map<String, String>?)

/** Names one running measurement of a timing distribution. */
data class TimerId(val id: Long)

/** An object metric's value: JSON text. */
typealias JsonValue = String

enum class Lifetime { PING, APPLICATION, USER }

enum class TimeUnit { NANOSECOND, MICROSECOND, MILLISECOND, SECOND, MINUTE, HOUR, DAY }

enum class MemoryUnit { BYTE, KILOBYTE, MEGABYTE, GIGABYTE }

enum class ErrorType { INVALID_VALUE, INVALID_LABEL, INVALID_STATE, INVALID_OVERFLOW }

interface ObjectMetricInterface {
    fun recordSchemaError()

    fun setString(value: String)

    fun testGetNumRecordedErrors(errorType: ErrorType): Int

    fun testGetValue(pingName: String? = null): JsonValue?
}
