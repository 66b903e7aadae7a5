/*
 * Stand-in for glean_core's metric storage (part of the glean_core stand-in; no database, no ping
 * is assembled or sent): metric values and error counts in memory, by metric. The glean_core
 * stand-in (UniffiLib) and the Glean SDK replacement (mozilla.telemetry.glean.private_) record here.
 */
package mozilla.telemetry.glean.internal

object MetricStore {
    /** Longer string values are cut to this length (InvalidOverflow). */
    const val MAX_STRING_LENGTH = 100

    /** Longer dynamic labels are invalid (InvalidLabel). */
    const val MAX_LABEL_LENGTH = 71

    /** Where a labeled metric records a label that it does not take. */
    const val OTHER_LABEL = "__other__"

    private val values = HashMap<String, Any>()
    private val errors = HashMap<String, Int>()

    /** "category.name"; errors of a labeled submetric count under its labeled metric. */
    private fun id(meta: CommonMetricData) = if (meta.category.isEmpty()) meta.name else "${meta.category}.${meta.name}"

    private fun key(meta: CommonMetricData) = when (val label = meta.dynamicLabel) {
        is DynamicLabelType.Label -> "${id(meta)}/${label.v1}"
        null -> id(meta)
    }

    /** Stores update(the value so far); a disabled metric records nothing. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : Any> record(meta: CommonMetricData, update: (T?) -> T) {
        if (!meta.disabled) values[key(meta)] = update(values[key(meta)] as T?)
    }

    /** The value, or null where pingName names a ping that does not carry the metric. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> get(meta: CommonMetricData, pingName: String?): T? =
        if (pingName == null || pingName in meta.sendInPings) values[key(meta)] as T? else null

    /** label to value of a labeled metric's submetrics; null when none has a value. */
    @Synchronized
    fun labeledValues(meta: CommonMetricData, pingName: String?): Map<String, Any>? {
        if (pingName != null && pingName !in meta.sendInPings) return null
        val prefix = id(meta) + "/"
        return values.filterKeys { it.startsWith(prefix) }.mapKeys { it.key.removePrefix(prefix) }.ifEmpty { null }
    }

    @Synchronized
    fun error(meta: CommonMetricData, type: ErrorType) {
        if (!meta.disabled) errors.merge("${id(meta)} $type", 1, Int::plus)
    }

    @Synchronized
    fun errors(meta: CommonMetricData, type: ErrorType): Int = errors["${id(meta)} $type"] ?: 0

    /**
     * The submetric of a labeled metric for label. A label outside the metric's fixed labels goes
     * to OTHER_LABEL; without fixed labels, so does an empty or too long one, counting InvalidLabel.
     */
    fun submetric(meta: CommonMetricData, labels: Collection<String>?, label: String): CommonMetricData {
        val valid = labels?.contains(label) ?: (label.isNotEmpty() && label.length <= MAX_LABEL_LENGTH)
        if (labels == null && !valid) error(meta, ErrorType.INVALID_LABEL)
        return meta.copy(dynamicLabel = DynamicLabelType.Label(if (valid) label else OTHER_LABEL))
    }
}
