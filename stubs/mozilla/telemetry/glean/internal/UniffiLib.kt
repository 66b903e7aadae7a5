/*
 * Stand-in for glean_core's native library (no native code is loaded): the functions that the
 * bindings call, in the classic calling convention (the object's handle first, then the
 * arguments, then the call status, which a failure sets to code 2 with its message). Each metric
 * object sits in a handle table: a constructor returns a new non-zero handle, clone another handle
 * to the same object, and a method call or free consumes the handle it is given. RustBuffers are
 * JNA Memory kept alive until freed. Values and errors are recorded in MetricStore.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Memory
import com.sun.jna.Pointer

@Suppress("FunctionName", "UNUSED_PARAMETER")
object UniffiLib {
    val CLEANER: UniffiCleaner = UniffiCleaner.create()

    /** One metric object: its data, the unit of a measured metric, the fixed labels of a labeled one, running timers. */
    private class Metric(val meta: CommonMetricData, val unit: Any? = null, val labels: List<String>? = null) {
        /** Timer id (a timespan's own: 0) to its start, System.nanoTime(). */
        val timers = HashMap<Long, Long>()
        var nextTimer = 1L
    }

    private val handles = HashMap<Long, Metric>()
    private var nextHandle = 1L
    private val buffers = HashMap<Long, Memory>()

    private inline fun <T> call(status: UniffiRustCallStatus, failed: T, body: () -> T): T = synchronized(this) {
        try {
            body()
        } catch (e: RuntimeException) {
            status.code = UniffiRustCallStatus.UNIFFI_CALL_UNEXPECTED_ERROR
            status.error_buf = FfiConverterString.lower(e.toString())
            failed
        }
    }

    private fun add(metric: Metric): Long {
        handles[nextHandle] = metric
        return nextHandle++
    }

    private fun take(handle: Long): Metric = handles.remove(handle) ?: throw IllegalStateException("no object behind handle $handle")

    private fun new(status: UniffiRustCallStatus, metric: () -> Metric): Long = call(status, 0L) { add(metric()) }

    private fun clone(handle: Long, status: UniffiRustCallStatus): Long =
        call(status, 0L) { add(handles[handle] ?: throw IllegalStateException("no object behind handle $handle")) }

    private fun free(handle: Long, status: UniffiRustCallStatus) = call(status, Unit) { take(handle); Unit }

    private inline fun <T> method(handle: Long, status: UniffiRustCallStatus, failed: T, body: (Metric) -> T): T =
        call(status, failed) { body(take(handle)) }

    private fun act(handle: Long, status: UniffiRustCallStatus, body: (Metric) -> Unit) = method(handle, status, Unit, body)

    private fun errors(handle: Long, errorType: RustBuffer.ByValue, status: UniffiRustCallStatus): Int =
        method(handle, status, 0) { MetricStore.errors(it.meta, FfiConverterTypeErrorType.lift(errorType)) }

    private fun <T> value(handle: Long, pingName: RustBuffer.ByValue, status: UniffiRustCallStatus, converter: FfiConverterRustBuffer<T?>) =
        method(handle, status, RustBuffer.ByValue()) { converter.lower(MetricStore.get(it.meta, FfiConverterOptionalString.lift(pingName))) }

    private fun nanos(unit: Any?): Long = java.util.concurrent.TimeUnit.valueOf((unit as TimeUnit).name + "S").toNanos(1)

    private fun bytes(unit: Any?): Long = 1L shl (10 * (unit as MemoryUnit).ordinal)

    /**
     * Adds samples, each times factor, to a distribution: counted in the bucket of the largest power
     * of two not above it, and in the sum and count. A negative sample counts InvalidValue instead.
     */
    private fun accumulate(meta: CommonMetricData, samples: List<Long>, factor: Long) {
        // Glean truncates samples above a fixed maximum and records an error for them: ten minutes
        // for timing distributions and one terabyte for memory distributions. This loop has no
        // maximum and takes every sample that is not negative as it is.
        for (sample in samples) {
            if (sample < 0) {
                MetricStore.error(meta, ErrorType.INVALID_VALUE)
                continue
            }
            val value = sample * factor
            // Each sample goes into one bucket per power of two, so 1500 bytes and 1025 bytes
            // share bucket 1024. Glean's real memory and timing distributions use exponential
            // buckets with several buckets to each power of two, so the bucket keys here differ
            // from the real ones. Only the sum and the count match.
            val bucket = java.lang.Long.highestOneBit(value)
            MetricStore.record<DistributionData>(meta) { d ->
                val values = d?.values ?: emptyMap()
                DistributionData(values + (bucket to (values[bucket] ?: 0L) + 1L), (d?.sum ?: 0L) + value, (d?.count ?: 0L) + 1L)
            }
        }
    }

    /** A timer's elapsed nanoseconds, or null (counting InvalidState) for a timer that is not running. */
    private fun stopTimer(metric: Metric, id: Long): Long? {
        val start = metric.timers.remove(id)
        if (start == null) MetricStore.error(metric.meta, ErrorType.INVALID_STATE)
        return start?.let { System.nanoTime() - it }
    }

    fun ffi_glean_core_rustbuffer_alloc(size: Long, status: UniffiRustCallStatus): RustBuffer.ByValue = synchronized(this) {
        val memory = Memory(maxOf(size, 1L))
        buffers[Pointer.nativeValue(memory)] = memory
        RustBuffer.ByValue().apply {
            capacity = size
            len = size
            data = memory
        }
    }

    fun ffi_glean_core_rustbuffer_free(buf: RustBuffer.ByValue, status: UniffiRustCallStatus) {
        synchronized(this) { buf.data?.let { buffers.remove(Pointer.nativeValue(it)) } }
    }

    // Labeled strings: get hands out the string submetric of a label.
    fun uniffi_glean_core_fn_constructor_labeledstring_new(data: RustBuffer.ByValue, labels: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        new(status) { Metric(FfiConverterTypeLabeledMetricData.lift(data).cmd, labels = FfiConverterOptionalSequenceTypeCowString.lift(labels)) }
    fun uniffi_glean_core_fn_clone_labeledstring(handle: Long, status: UniffiRustCallStatus) = clone(handle, status)
    fun uniffi_glean_core_fn_free_labeledstring(handle: Long, status: UniffiRustCallStatus) = free(handle, status)
    /**
     * Each call with a new valid label gets its own submetric here, however many labels the metric
     * already has. For metrics without fixed labels, Glean caps the number of distinct dynamic
     * labels and records further ones under __other__.
     */
    fun uniffi_glean_core_fn_method_labeledstring_get(handle: Long, label: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        method(handle, status, 0L) { add(Metric(MetricStore.submetric(it.meta, it.labels, FfiConverterString.lift(label)))) }
    fun uniffi_glean_core_fn_method_labeledstring_test_get_num_recorded_errors(handle: Long, errorType: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        errors(handle, errorType, status)
    @Suppress("UNCHECKED_CAST")
    fun uniffi_glean_core_fn_method_labeledstring_test_get_value(handle: Long, pingName: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        method(handle, status, RustBuffer.ByValue()) {
            FfiConverterOptionalMapStringString.lower(MetricStore.labeledValues(it.meta, FfiConverterOptionalString.lift(pingName)) as Map<String, String>?)
        }

    // Strings.
    fun uniffi_glean_core_fn_constructor_stringmetric_new(meta: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        new(status) { Metric(FfiConverterTypeCommonMetricData.lift(meta)) }
    fun uniffi_glean_core_fn_clone_stringmetric(handle: Long, status: UniffiRustCallStatus) = clone(handle, status)
    fun uniffi_glean_core_fn_free_stringmetric(handle: Long, status: UniffiRustCallStatus) = free(handle, status)
    fun uniffi_glean_core_fn_method_stringmetric_set(handle: Long, value: RustBuffer.ByValue, status: UniffiRustCallStatus) = act(handle, status) {
        val string = FfiConverterString.lift(value)
        if (string.length > MetricStore.MAX_STRING_LENGTH) MetricStore.error(it.meta, ErrorType.INVALID_OVERFLOW)
        MetricStore.record<String>(it.meta) { string.take(MetricStore.MAX_STRING_LENGTH) }
    }
    fun uniffi_glean_core_fn_method_stringmetric_test_get_value(handle: Long, pingName: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        value(handle, pingName, status, FfiConverterOptionalString)

    // Memory distributions: samples in the metric's unit, stored in bytes.
    fun uniffi_glean_core_fn_constructor_memorydistributionmetric_new(meta: RustBuffer.ByValue, unit: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        new(status) { Metric(FfiConverterTypeCommonMetricData.lift(meta), FfiConverterTypeMemoryUnit.lift(unit)) }
    fun uniffi_glean_core_fn_clone_memorydistributionmetric(handle: Long, status: UniffiRustCallStatus) = clone(handle, status)
    fun uniffi_glean_core_fn_free_memorydistributionmetric(handle: Long, status: UniffiRustCallStatus) = free(handle, status)
    fun uniffi_glean_core_fn_method_memorydistributionmetric_accumulate(handle: Long, sample: Long, status: UniffiRustCallStatus) =
        act(handle, status) { accumulate(it.meta, listOf(sample), bytes(it.unit)) }
    fun uniffi_glean_core_fn_method_memorydistributionmetric_accumulate_samples(handle: Long, samples: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        act(handle, status) { accumulate(it.meta, FfiConverterSequenceLong.INSTANCE.lift(samples), bytes(it.unit)) }
    fun uniffi_glean_core_fn_method_memorydistributionmetric_test_get_num_recorded_errors(handle: Long, errorType: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        errors(handle, errorType, status)
    fun uniffi_glean_core_fn_method_memorydistributionmetric_test_get_value(handle: Long, pingName: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        value(handle, pingName, status, FfiConverterOptionalTypeDistributionData)

    // Numerators: the numerator of a rate whose denominator is counted elsewhere.
    fun uniffi_glean_core_fn_constructor_numeratormetric_new(meta: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        new(status) { Metric(FfiConverterTypeCommonMetricData.lift(meta)) }
    fun uniffi_glean_core_fn_clone_numeratormetric(handle: Long, status: UniffiRustCallStatus) = clone(handle, status)
    fun uniffi_glean_core_fn_free_numeratormetric(handle: Long, status: UniffiRustCallStatus) = free(handle, status)
    /** An amount that is not positive counts InvalidValue. */
    fun uniffi_glean_core_fn_method_numeratormetric_add_to_numerator(handle: Long, amount: Int, status: UniffiRustCallStatus) = act(handle, status) {
        if (amount <= 0) MetricStore.error(it.meta, ErrorType.INVALID_VALUE) else MetricStore.record<Rate>(it.meta) { r -> Rate((r?.numerator ?: 0) + amount, 0) }
    }
    fun uniffi_glean_core_fn_method_numeratormetric_test_get_num_recorded_errors(handle: Long, errorType: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        errors(handle, errorType, status)
    fun uniffi_glean_core_fn_method_numeratormetric_test_get_value(handle: Long, pingName: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        value(handle, pingName, status, FfiConverterOptionalTypeRate)

    // Objects: JSON text, whose schema the caller checks; a failed check is reported as InvalidValue.
    fun uniffi_glean_core_fn_constructor_objectmetric_new(meta: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        new(status) { Metric(FfiConverterTypeCommonMetricData.lift(meta)) }
    fun uniffi_glean_core_fn_clone_objectmetric(handle: Long, status: UniffiRustCallStatus) = clone(handle, status)
    fun uniffi_glean_core_fn_free_objectmetric(handle: Long, status: UniffiRustCallStatus) = free(handle, status)
    fun uniffi_glean_core_fn_method_objectmetric_record_schema_error(handle: Long, status: UniffiRustCallStatus) =
        act(handle, status) { MetricStore.error(it.meta, ErrorType.INVALID_VALUE) }
    fun uniffi_glean_core_fn_method_objectmetric_set_string(handle: Long, value: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        act(handle, status) { val json = FfiConverterString.lift(value); MetricStore.record<String>(it.meta) { json } }
    fun uniffi_glean_core_fn_method_objectmetric_test_get_num_recorded_errors(handle: Long, errorType: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        errors(handle, errorType, status)
    fun uniffi_glean_core_fn_method_objectmetric_test_get_value(handle: Long, pingName: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        value(handle, pingName, status, FfiConverterOptionalTypeJsonValue)

    // Timespans: one measurement, stored in the metric's unit. Starting twice or stopping a timespan
    // that is not running counts InvalidState.
    fun uniffi_glean_core_fn_constructor_timespanmetric_new(meta: RustBuffer.ByValue, unit: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        new(status) { Metric(FfiConverterTypeCommonMetricData.lift(meta), FfiConverterTypeTimeUnit.lift(unit)) }
    fun uniffi_glean_core_fn_clone_timespanmetric(handle: Long, status: UniffiRustCallStatus) = clone(handle, status)
    fun uniffi_glean_core_fn_free_timespanmetric(handle: Long, status: UniffiRustCallStatus) = free(handle, status)
    fun uniffi_glean_core_fn_method_timespanmetric_start(handle: Long, status: UniffiRustCallStatus) = act(handle, status) {
        if (0L in it.timers) MetricStore.error(it.meta, ErrorType.INVALID_STATE) else it.timers[0L] = System.nanoTime()
    }
    fun uniffi_glean_core_fn_method_timespanmetric_stop(handle: Long, status: UniffiRustCallStatus) = act(handle, status) {
        val elapsed = stopTimer(it, 0L)
        if (elapsed != null) MetricStore.record<Long>(it.meta) { _ -> elapsed / nanos(it.unit) }
    }
    fun uniffi_glean_core_fn_method_timespanmetric_cancel(handle: Long, status: UniffiRustCallStatus) = act(handle, status) { it.timers.remove(0L) }
    fun uniffi_glean_core_fn_method_timespanmetric_set_raw_nanos(handle: Long, elapsedNanos: Long, status: UniffiRustCallStatus) =
        act(handle, status) { MetricStore.record<Long>(it.meta) { _ -> elapsedNanos / nanos(it.unit) } }
    fun uniffi_glean_core_fn_method_timespanmetric_test_get_num_recorded_errors(handle: Long, errorType: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        errors(handle, errorType, status)
    fun uniffi_glean_core_fn_method_timespanmetric_test_get_value(handle: Long, pingName: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        value(handle, pingName, status, FfiConverterOptionalLong)

    // Timing distributions: samples in the metric's unit, stored in nanoseconds. Stopping a timer
    // that is not running counts InvalidState.
    fun uniffi_glean_core_fn_constructor_timingdistributionmetric_new(meta: RustBuffer.ByValue, unit: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        new(status) { Metric(FfiConverterTypeCommonMetricData.lift(meta), FfiConverterTypeTimeUnit.lift(unit)) }
    fun uniffi_glean_core_fn_clone_timingdistributionmetric(handle: Long, status: UniffiRustCallStatus) = clone(handle, status)
    fun uniffi_glean_core_fn_free_timingdistributionmetric(handle: Long, status: UniffiRustCallStatus) = free(handle, status)
    fun uniffi_glean_core_fn_method_timingdistributionmetric_start(handle: Long, status: UniffiRustCallStatus) = method(handle, status, 0L) {
        val id = it.nextTimer++
        it.timers[id] = System.nanoTime()
        id
    }
    fun uniffi_glean_core_fn_method_timingdistributionmetric_stop_and_accumulate(handle: Long, id: Long, status: UniffiRustCallStatus) =
        act(handle, status) { metric -> stopTimer(metric, id)?.let { accumulate(metric.meta, listOf(it), 1L) } }
    fun uniffi_glean_core_fn_method_timingdistributionmetric_cancel(handle: Long, id: Long, status: UniffiRustCallStatus) =
        act(handle, status) { it.timers.remove(id) }
    fun uniffi_glean_core_fn_method_timingdistributionmetric_accumulate_samples(handle: Long, samples: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        act(handle, status) { accumulate(it.meta, FfiConverterSequenceLong.INSTANCE.lift(samples), nanos(it.unit)) }
    fun uniffi_glean_core_fn_method_timingdistributionmetric_accumulate_single_sample(handle: Long, sample: Long, status: UniffiRustCallStatus) =
        act(handle, status) { accumulate(it.meta, listOf(sample), nanos(it.unit)) }
    fun uniffi_glean_core_fn_method_timingdistributionmetric_test_get_num_recorded_errors(handle: Long, errorType: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        errors(handle, errorType, status)
    fun uniffi_glean_core_fn_method_timingdistributionmetric_test_get_value(handle: Long, pingName: RustBuffer.ByValue, status: UniffiRustCallStatus) =
        value(handle, pingName, status, FfiConverterOptionalTypeDistributionData)
}
