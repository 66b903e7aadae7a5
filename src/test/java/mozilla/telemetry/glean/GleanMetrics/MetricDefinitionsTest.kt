/*
 * Records into generated metric definitions from Glean, app services and Nimbus and reads each
 * value back. Event checks go through the two recorded helpers. These record an event, fetch the
 * recorded list and reduce it to its category, name and extras, failing unless exactly one event
 * is present. Sync ping metrics are reached through their lazy delegates and cast to their
 * concrete types, which the unchecked-cast suppression covers.
 */
package mozilla.telemetry.glean.GleanMetrics

import java.util.Date
import mozilla.telemetry.glean.internal.MetricStore
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.DatetimeMetricType
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.StringMetricType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.mozilla.appservices.remotesettings.GleanMetrics.RemoteSettings
import org.mozilla.appservices.syncmanager.GleanMetrics.FxaTabV2
import org.mozilla.appservices.syncmanager.GleanMetrics.HistorySyncV2
import org.mozilla.appservices.syncmanager.GleanMetrics.LoginsSyncV2
import org.mozilla.appservices.syncmanager.GleanMetrics.SyncSettings
import org.mozilla.appservices.syncmanager.GleanMetrics.SyncV2
import org.mozilla.appservices.syncmanager.GleanMetrics.TabsSyncV2
import org.mozilla.experiments.nimbus.GleanMetrics.NimbusEvents

/** One definition of each holder, built on first use, recorded and read back in its ping. */
@Suppress("UNCHECKED_CAST")
class MetricDefinitionsTest {
    /** The one event recorded, as its category, name and extras. */
    private fun recorded(events: List<*>?): Triple<String, String, Map<String, String>?> {
        // A null list is taken as empty, so single throws NoSuchElementException rather than a
        // NullPointerException when nothing was recorded.
        val event = (events ?: emptyList<Any>()).single() as mozilla.telemetry.glean.internal.RecordedEvent
        return Triple(event.category, event.name, event.extra)
    }

    /**
     * let makes the record happen before the read, and extra is null for events that carry none.
     */
    private fun <T : EventExtras> recorded(metric: EventMetricType<T>, extra: T?, ping: String) =
        metric.record(extra).let { recorded(metric.testGetValue(ping)) }

    @Test
    fun gleanEventsAndSettingsRecord() {
        // restarted carries no extras, so the triple ends in null.
        assertEquals(Triple("glean", "restarted", null), recorded(Glean.INSTANCE.restarted(), null, "all-pings"))
        GleanClientAnnotation.INSTANCE.experimentationId().set("exp-1")
        assertEquals("exp-1", GleanClientAnnotation.INSTANCE.experimentationId().testGetValue("all-pings"))
        GleanBaseline.INSTANCE.duration().start()
        GleanBaseline.INSTANCE.duration().stop()
        // Only presence is checked, since the measured duration depends on timing.
        assertNotNull(GleanBaseline.INSTANCE.duration().testGetValue("baseline"))
    }

    @Test
    fun gleanDatabaseRecordsExceptItsDisabledWriteTime() {
        GleanDatabase.INSTANCE.size().accumulate(1000)
        assertEquals(1000L, GleanDatabase.INSTANCE.size().testGetValue("health")!!.sum)
        val writeTime = GleanDatabase.INSTANCE.writeTime()
        // start answers the timer id that stopAndAccumulate takes back, yet writeTime still reads
        // null afterwards.
        writeTime.stopAndAccumulate(writeTime.start())
        assertNull(writeTime.testGetValue())
    }

    @Test
    fun gleanErrorCountsByLabel() {
        // Indexing by the same label reaches the same counter, so the add of 2 reads back as 2.
        GleanError.INSTANCE.getInvalidValue()["glean.database.size"].add(2)
        assertEquals(2, GleanError.INSTANCE.getInvalidValue()["glean.database.size"].testGetValue("all-pings"))
        // The invalid-state counter for that label stays unset, so the two error kinds are kept
        // apart.
        assertNull(GleanError.INSTANCE.getInvalidState()["glean.database.size"].testGetValue())
    }

    @Test
    fun appServicesEventsRecordTheirExtras() {
        // Extras are keyed by wire names such as errorName and enabled_engines, not by the Kotlin
        // property names.
        assertEquals(
            Triple("remotesettings", "uptake_remotesettings", mapOf("errorName" to "network", "source" to "main")),
            recorded(RemoteSettings.uptakeRemotesettings, RemoteSettings.UptakeRemotesettingsExtra(errorname = "network", source = "main"), "metrics"),
        )
        assertEquals(
            Triple("syncSettings", "save", mapOf("enabled_engines" to "tabs")),
            recorded(SyncSettings.save, SyncSettings.SaveExtra(enabledEngines = "tabs"), "firefox-sync-settings"),
        )
        assertEquals(
            Triple("fxa_tab_v2", "received", mapOf("flow_id" to "f1", "reason" to "push")),
            recorded(FxaTabV2.received, FxaTabV2.ReceivedExtra(flowId = "f1", reason = "push"), "fxa-tab-v2"),
        )
    }

    @Test
    fun syncPingMetricsRecordUnderTheirLabels() {
        val failureReason = SyncV2.`failureReason$delegate`.value as LabeledMetricType<StringMetricType>
        failureReason["auth"].set("401")
        // timeout is filed under MetricStore.OTHER_LABEL, where the read below finds late, while
        // auth keeps its own label.
        failureReason["timeout"].set("late")
        assertEquals("401", failureReason["auth"].testGetValue("sync"))
        assertEquals("late", failureReason[MetricStore.OTHER_LABEL].testGetValue())

        val incoming = TabsSyncV2.`incoming$delegate`.value as LabeledMetricType<CounterMetricType>
        incoming["applied"].add(3)
        assertEquals(3, incoming["applied"].testGetValue("tabs-sync"))

        val startedAt = HistorySyncV2.`startedAt$delegate`.value as DatetimeMetricType
        startedAt.set(Date(42))
        assertEquals(Date(42), startedAt.testGetValue("history-sync"))

        val uid = LoginsSyncV2.`uid$delegate`.value as StringMetricType
        uid.set("user-1")
        assertEquals("user-1", uid.testGetValue("logins-sync"))
        // The same metric read from a ping it is not sent in answers null.
        assertNull(uid.testGetValue("tabs-sync"))
    }

    @Test
    fun nimbusEventsKeepTheirExtras() {
        NimbusEvents.enrollment.record(NimbusEvents.EnrollmentExtra(branch = "control", experiment = "exp"))
        assertEquals(
            Triple("nimbus_events", "enrollment", mapOf("branch" to "control", "experiment" to "exp")),
            recorded(NimbusEvents.enrollment.testGetValue()),
        )
        NimbusEvents.isReady.record()
        // isReady records without extras, and only its presence in the events ping is checked.
        assertNotNull(NimbusEvents.isReady.testGetValue("events"))
    }
}
