/*
 * Builds each internal metric binding, feeds it valid and invalid input, and reads back the stored
 * value and the count of recorded errors per ErrorType. Most tests close their bindings through
 * use. The timing distribution test closes by hand to show that a closed binding throws
 * IllegalStateException. The last test shows that a call on an unknown handle surfaces as
 * InternalException.
 */
package mozilla.telemetry.glean.internal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Each binding built, recorded, read back and closed through the glean_core stand-in. */
class MetricBindingsTest {
    /**
     * Every metric shares category test and the metrics ping, so reads from baseline find nothing.
     */
    private fun meta(name: String) = CommonMetricData("test", name, listOf("metrics"), Lifetime.PING, false)

    @Test
    fun labeledStringKeepsItsLabelsAndCountsOverflow() {
        LabeledString(LabeledMetricData(meta("labeled")), listOf("auth", "other")).use { labeled ->
            labeled.get("auth").set("expired")
            // network is not in the label list, so it lands under OTHER_LABEL. Its value is one
            // character over MAX_STRING_LENGTH, so it is cut to the limit and one overflow error
            // is counted.
            labeled.get("network").set("x".repeat(MetricStore.MAX_STRING_LENGTH + 1))
            assertEquals(
                mapOf("auth" to "expired", MetricStore.OTHER_LABEL to "x".repeat(MetricStore.MAX_STRING_LENGTH)),
                labeled.testGetValue(),
            )
            assertEquals(1, labeled.testGetNumRecordedErrors(ErrorType.INVALID_OVERFLOW))
            assertNull(labeled.testGetValue("baseline"))
        }
    }

    @Test
    fun dynamicLabelThatIsTooLongGoesToOther() {
        // With a null label list, any label is taken as given.
        LabeledString(LabeledMetricData(meta("dynamic")), null).use { labeled ->
            labeled.get("any").set("a")
            // A label one character over MAX_LABEL_LENGTH goes to OTHER_LABEL and counts as an
            // invalid label.
            labeled.get("l".repeat(MetricStore.MAX_LABEL_LENGTH + 1)).set("b")
            assertEquals(mapOf("any" to "a", MetricStore.OTHER_LABEL to "b"), labeled.testGetValue())
            assertEquals(1, labeled.testGetNumRecordedErrors(ErrorType.INVALID_LABEL))
        }
    }

    @Test
    fun memoryDistributionCountsInBytesAndRejectsNegativeSamples() {
        MemoryDistributionMetric(meta("memory"), MemoryUnit.KILOBYTE).use { metric ->
            metric.accumulate(2)
            // In KILOBYTE units, 2 becomes 2048 bytes and 1 becomes 1024. The -1 is dropped and
            // counted, giving a sum of 3072 over 2 samples.
            metric.accumulateSamples(listOf(1, -1))
            assertEquals(DistributionData(mapOf(2048L to 1L, 1024L to 1L), 3072, 2), metric.testGetValue())
            assertEquals(1, metric.testGetNumRecordedErrors(ErrorType.INVALID_VALUE))
        }
    }

    @Test
    fun numeratorAddsUpAndRejectsNegativeAmounts() {
        NumeratorMetric(meta("numerator")).use { metric ->
            metric.addToNumerator(3)
            // -1 is rejected and counted, so 3 + 2 leaves a numerator of 5 over a zero
            // denominator.
            metric.addToNumerator(-1)
            metric.addToNumerator(2)
            assertEquals(Rate(5, 0), metric.testGetValue())
            assertEquals(1, metric.testGetNumRecordedErrors(ErrorType.INVALID_VALUE))
        }
    }

    @Test
    fun objectKeepsItsJsonAndCountsSchemaErrors() {
        ObjectMetric(meta("object")).use { metric ->
            metric.setString("""{"colour":"red"}""")
            // Counting a schema error leaves the stored JSON as it was.
            metric.recordSchemaError()
            assertEquals("""{"colour":"red"}""", metric.testGetValue())
            assertEquals(1, metric.testGetNumRecordedErrors(ErrorType.INVALID_VALUE))
        }
    }

    @Test
    fun timespanStoresInItsUnitAndCountsStopWithoutStart() {
        TimespanMetric(meta("timespan"), TimeUnit.SECOND).use { metric ->
            metric.stop()
            metric.start()
            metric.start()
            metric.cancel()
            metric.stop()
            assertNull(metric.testGetValue())
            // 3.5 seconds in nanoseconds reads back as 3 in SECOND units.
            metric.setRawNanos(3_500_000_000)
            assertEquals(3L, metric.testGetValue())
            assertEquals(3, metric.testGetNumRecordedErrors(ErrorType.INVALID_STATE))
        }
    }

    @Test
    fun timingDistributionTimesSamplesAndCountsAStoppedTimer() {
        val metric = TimingDistributionMetric(meta("timing"), TimeUnit.MILLISECOND)
        metric.accumulateSingleSample(2)
        // -5 is dropped as the one invalid value, while 2 and 1 are kept.
        metric.accumulateSamples(listOf(1, -5))
        val timer = metric.start()
        metric.stopAndAccumulate(timer)
        // Stopping a timer that has already stopped is the one invalid-state error.
        metric.stopAndAccumulate(timer)
        metric.cancel(metric.start())
        val value = metric.testGetValue()!!
        assertEquals(3L, value.count)
        // 2 ms and 1 ms in nanoseconds, plus the timed sample, however long the machine took.
        assertTrue(value.sum >= 3_000_000L)
        assertEquals(3L, value.values.values.sum())
        assertEquals(1, metric.testGetNumRecordedErrors(ErrorType.INVALID_VALUE))
        assertEquals(1, metric.testGetNumRecordedErrors(ErrorType.INVALID_STATE))
        metric.close()
        assertThrows(IllegalStateException::class.java) { metric.start() }
    }

    @Test
    fun aFailedCallThrowsTheLibrarysMessage() {
        val stale = LabeledString(UniffiWithHandle, 999_999L)
        val error = assertThrows(InternalException::class.java) { stale.get("auth") }
        assertTrue(error.message!!.contains("999999"))
    }
}
