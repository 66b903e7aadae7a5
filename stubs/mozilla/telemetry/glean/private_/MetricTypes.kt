/*
 * Replacement of the Glean SDK's metric types (its Kotlin layer, not the real library). Strings,
 * timespans and distributions record through glean_core's bindings (over the glean_core
 * stand-in); counters, datetimes and UUIDs in the stand-in's store.
 */
package mozilla.telemetry.glean.private_

import java.util.Date
import java.util.UUID
import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.DistributionData
import mozilla.telemetry.glean.internal.ErrorType
import mozilla.telemetry.glean.internal.MemoryDistributionMetric
import mozilla.telemetry.glean.internal.MemoryUnit
import mozilla.telemetry.glean.internal.MetricStore
import mozilla.telemetry.glean.internal.StringMetric
import mozilla.telemetry.glean.internal.TimeUnit
import mozilla.telemetry.glean.internal.TimerId
import mozilla.telemetry.glean.internal.TimespanMetric
import mozilla.telemetry.glean.internal.TimingDistributionMetric

typealias Lifetime = mozilla.telemetry.glean.internal.Lifetime

class StringMetricType internal constructor(private val inner: StringMetric) {
    constructor(meta: CommonMetricData) : this(StringMetric(meta))

    fun set(value: String) = inner.set(value)

    fun testGetValue(pingName: String? = null): String? = inner.testGetValue(pingName)
}

/** An amount that is not positive counts InvalidValue. */
class CounterMetricType(internal val meta: CommonMetricData) {
    fun add(amount: Int = 1) {
        if (amount <= 0) MetricStore.error(meta, ErrorType.INVALID_VALUE) else MetricStore.record<Int>(meta) { (it ?: 0) + amount }
    }

    fun testGetValue(pingName: String? = null): Int? = MetricStore.get(meta, pingName)

    fun testGetNumRecordedErrors(errorType: ErrorType): Int = MetricStore.errors(meta, errorType)
}

class DatetimeMetricType(private val meta: CommonMetricData, private val timeUnit: TimeUnit) {
    /**
     * The time unit is ignored in this stub and the date is kept to the millisecond, unlike Glean,
     * which truncates a datetime to the metric's time unit.
     */
    fun set(value: Date = Date()) = MetricStore.record<Date>(meta) { value }

    fun testGetValue(pingName: String? = null): Date? = MetricStore.get(meta, pingName)
}

class UuidMetricType(private val meta: CommonMetricData) {
    fun generateAndSet(): UUID = UUID.randomUUID().also { uuid -> MetricStore.record<UUID>(meta) { uuid } }

    fun testGetValue(pingName: String? = null): UUID? = MetricStore.get(meta, pingName)
}

class TimespanMetricType(meta: CommonMetricData, timeUnit: TimeUnit) {
    private val inner = TimespanMetric(meta, timeUnit)

    fun start() = inner.start()

    fun stop() = inner.stop()

    fun testGetValue(pingName: String? = null): Long? = inner.testGetValue(pingName)
}

class MemoryDistributionMetricType(meta: CommonMetricData, memoryUnit: MemoryUnit) {
    private val inner = MemoryDistributionMetric(meta, memoryUnit)

    fun accumulate(sample: Long) = inner.accumulate(sample)

    fun testGetValue(pingName: String? = null): DistributionData? = inner.testGetValue(pingName)
}

class TimingDistributionMetricType(meta: CommonMetricData, timeUnit: TimeUnit) {
    private val inner = TimingDistributionMetric(meta, timeUnit)

    fun start(): TimerId = inner.start()

    fun stopAndAccumulate(timerId: TimerId) = inner.stopAndAccumulate(timerId)

    fun testGetValue(pingName: String? = null): DistributionData? = inner.testGetValue(pingName)
}
