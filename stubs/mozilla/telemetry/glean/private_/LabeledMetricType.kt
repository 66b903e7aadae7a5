/*
 * Replacement of the Glean SDK's labeled metric (its Kotlin layer, not the real library): one
 * submetric a label, of the type of the given one. Labeled strings record through glean_core's
 * LabeledString binding; labeled counters in the glean_core stand-in's store.
 */
package mozilla.telemetry.glean.private_

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.LabeledMetricData
import mozilla.telemetry.glean.internal.LabeledString
import mozilla.telemetry.glean.internal.MetricStore

/** labels are the fixed labels, or null where any valid label is taken. */
class LabeledMetricType<T>(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    private val labels: Set<String>?,
    sendInPings: List<String>,
    private val subMetric: T,
) {
    private val meta = CommonMetricData(category, name, sendInPings, lifetime, disabled)
    private val labeledString by lazy { LabeledString(LabeledMetricData(meta), labels?.toList()) }

    @Suppress("UNCHECKED_CAST")
    operator fun get(label: String): T = when (subMetric) {
        is StringMetricType -> StringMetricType(labeledString.get(label))
        is CounterMetricType -> CounterMetricType(MetricStore.submetric(meta, labels, label))
        else -> throw UnsupportedOperationException("no labeled ${subMetric!!::class.java.simpleName}")
    } as T
}
