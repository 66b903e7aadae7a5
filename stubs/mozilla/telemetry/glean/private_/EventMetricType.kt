/*
 * Replacement of the Glean SDK's event metric (its Kotlin layer, not the real library): events are
 * recorded in the glean_core stand-in's store, with their extras as the extra object gives them.
 */
package mozilla.telemetry.glean.private_

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.MetricStore
import mozilla.telemetry.glean.internal.RecordedEvent

/** An event's extras, as string keys and values. */
interface EventExtras {
    fun toExtraRecord(): Map<String, String>
}

/** For events that take no extras. */
class NoExtras : EventExtras {
    override fun toExtraRecord(): Map<String, String> = emptyMap()
}

/** extraKeys names the extras that the event takes; they are recorded as given. */
class EventMetricType<ExtraObject : EventExtras>(private val meta: CommonMetricData, extraKeys: List<String>) {
    constructor(
        disabled: Boolean,
        category: String,
        lifetime: Lifetime,
        name: String,
        sendInPings: List<String>,
        extraKeys: Class<ExtraObject>,
    ) : this(CommonMetricData(category, name, sendInPings, lifetime, disabled), emptyList())

    /** Records the event now; no extras (or none set) record a null extra. */
    fun record(extra: ExtraObject? = null) {
        val event = RecordedEvent(System.currentTimeMillis(), meta.category, meta.name, extra?.toExtraRecord()?.ifEmpty { null })
        MetricStore.record<List<RecordedEvent>>(meta) { (it ?: emptyList()) + event }
    }

    fun testGetValue(pingName: String? = null): List<RecordedEvent>? = MetricStore.get(meta, pingName)
}
