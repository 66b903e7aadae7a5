package org.mozilla.experiments.nimbus.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.internal.RecordedEvent
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType

/**
 * A Nimbus event, sent in the events ping. extraKeys names the extras it takes; every definition
 * passes an empty set, and the extras are recorded as the extra object gives them.
 */
class NimbusEvent(category: String, name: String, extraKeys: Set<String>) {
    private val metric = EventMetricType<EventExtras>(
        CommonMetricData(category, name, listOf("events"), Lifetime.PING, false),
        extraKeys.toList(),
    )

    fun record(extra: EventExtras? = null) = metric.record(extra)

    fun testGetValue(pingName: String? = null): List<RecordedEvent>? = metric.testGetValue(pingName)
}
