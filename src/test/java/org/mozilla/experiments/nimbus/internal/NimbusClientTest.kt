/*
 * Drives a NimbusClient through enrolment, opt-in and opt-out, participation changes, Gecko pref
 * handling and its targeting and string helpers. client() builds each client and calls initialize.
 * The tests then load two experiments locally, one targeted at the release channel the app context
 * reports and one at beta. Callbacks land in two lists: statuses for enrolment statuses, and calls
 * for exposure, malformed-config and pref-restore events. Tests can then check both what was
 * called and in what order. JUnit makes a new instance per test, so both lists start empty.
 */
package org.mozilla.experiments.nimbus.internal

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NimbusClientTest {
    private val statuses = mutableListOf<EnrollmentStatusExtraDef>()
    private val calls = mutableListOf<String>()

    private val metrics = object : MetricsHandler {
        override fun recordEnrollmentStatuses(enrollmentStatusExtras: List<EnrollmentStatusExtraDef>) {
            statuses += enrollmentStatusExtras
        }

        override fun recordFeatureExposure(featureId: String, slug: String?) {
            calls += "exposure $featureId $slug"
        }

        override fun recordMalformedFeatureConfig(featureId: String, partId: String) {
            calls += "malformed $featureId $partId"
        }
    }

    private val prefs = object : GeckoPrefHandler {
        override fun setGeckoPrefsOriginalValues(originalGeckoPrefs: List<OriginalGeckoPref>) {
            calls += originalGeckoPrefs.map { "restore ${it.pref} ${it.value}" }
        }
    }

    private fun client() = NimbusClient(
        AppContext("Gecko", "eu.pelnotra.gecko", "release"), null, listOf(),
        "nimbus.db", metrics, prefs, null,
    ).apply { initialize() }

    /**
     * Both branches have ratio 1 and differ only in toolbar position, so either may be chosen and
     * the tests read the branch back.
     */
    private fun experiment(slug: String, targeting: String) = """
        {"slug": "$slug", "userFacingName": "$slug name", "targeting": "$targeting", "branches": [
          {"slug": "control", "ratio": 1, "features": [{"featureId": "toolbar", "value": {"position": "top"}}]},
          {"slug": "treatment", "ratio": 1, "features": [{"featureId": "toolbar", "value": {"position": "bottom"}}]}]}
    """

    /**
     * Only toolbar-position matches channel release, so beta-only stays available but unenrolled.
     */
    private val experiments = """{"data": [${experiment("toolbar-position", "channel == 'release'")}, ${experiment("beta-only", "channel == 'beta'")}]}"""

    @Test
    fun experimentsSetLocallyAreAppliedAndListed() {
        client().use { client ->
            client.setExperimentsLocally(experiments)
            // Setting experiments locally only stages them, and nothing is active until
            // applyPendingExperiments runs.
            assertTrue(client.getActiveExperiments().isEmpty())

            val events = client.applyPendingExperiments()

            assertEquals(listOf("toolbar-position" to EnrollmentChangeEventType.ENROLLMENT), events.map { it.experimentSlug to it.change })
            val branch = client.getExperimentBranch("toolbar-position")!!
            assertEquals(listOf(EnrolledExperiment("toolbar-position", "toolbar-position name", branch)), client.getActiveExperiments())
            // The available experiments include beta-only even though its targeting does not
            // match.
            assertEquals(listOf("toolbar-position", "beta-only"), client.getAvailableExperiments().map { it.slug })
            assertEquals(listOf("control", "treatment"), client.getExperimentBranches("beta-only").map { it.slug })
            val position = JSONObject(client.getFeatureConfigVariables("toolbar")!!).getString("position")
            assertEquals(if (branch == "control") "top" else "bottom", position)
            // There is one status per experiment in list order, with beta-only rejected for
            // targeting.
            assertEquals(listOf("Enrolled", "NotEnrolled"), statuses.map { it.status })
            assertEquals("targeting", statuses[1].reason)
        }
    }

    @Test
    fun optInToABranchAndOut() {
        client().use { client ->
            client.setExperimentsLocally(experiments)
            client.applyPendingExperiments()

            // Opting in enrolls in beta-only although its targeting does not match.
            val optIn = client.optInWithBranch("beta-only", "treatment").single()
            assertEquals(EnrollmentChangeEventType.ENROLLMENT, optIn.change)
            assertEquals("treatment", client.getExperimentBranch("beta-only"))
            // The user's choice holds over the targeting when the experiments are applied again.
            client.applyPendingExperiments()
            assertEquals("treatment", client.getExperimentBranch("beta-only"))

            // Opting out is reported as a disqualification and clears the branch.
            assertEquals(EnrollmentChangeEventType.DISQUALIFICATION, client.optOut("beta-only").single().change)
            assertNull(client.getExperimentBranch("beta-only"))
            // A branch slug that does not exist throws NoSuchBranch.
            assertThrows(NimbusException.NoSuchBranch::class.java) { client.optInWithBranch("beta-only", "missing") }
        }
    }

    @Test
    fun participationOffOrANewIdentityEndsTheEnrolments() {
        client().use { client ->
            client.setExperimentsLocally(experiments)
            client.applyPendingExperiments()

            // Turning participation off disqualifies the one active enrolment, and applying again
            // changes nothing.
            assertEquals(EnrollmentChangeEventType.DISQUALIFICATION, client.setExperimentParticipation(false).single().change)
            assertTrue(client.applyPendingExperiments().isEmpty())
            assertEquals("participation", statuses.last { it.slug == "toolbar-position" }.reason)

            client.setExperimentParticipation(true)
            client.applyPendingExperiments()
            // Resetting the identifiers unenrolls from the experiment enrolled after participation
            // came back.
            assertEquals(EnrollmentChangeEventType.UNENROLLMENT, client.resetTelemetryIdentifiers().single().change)
            assertTrue(client.getActiveExperiments().isEmpty())
        }
    }

    @Test
    fun exposuresAndChangedPrefsCallBackIntoTheApp() {
        client().use { client ->
            client.setExperimentsLocally(experiments)
            client.applyPendingExperiments()
            client.recordFeatureExposure("toolbar", null)
            client.recordMalformedFeatureConfig("toolbar", "position")
            val state = GeckoPrefState(GeckoPref("browser.toolbar", PrefBranch.USER), "top", PrefEnrollmentData("toolbar-position"))
            client.registerPreviousGeckoPrefStates(listOf(state))
            assertEquals("top", client.getPreviousGeckoPrefStates("toolbar-position")!!.single().originalValue.value)

            // A CHANGED unenrolment ends the experiment and calls back to restore browser.toolbar
            // to top.
            val ended = client.unenrollForGeckoPref(state, PrefUnenrollReason.CHANGED).single()

            assertEquals("toolbar-position" to EnrollmentChangeEventType.UNENROLLMENT, ended.experimentSlug to ended.change)
            // The exposure was passed a null slug, and the client filled in toolbar-position, the
            // experiment enrolled for that feature.
            assertEquals(listOf("exposure toolbar toolbar-position", "malformed toolbar position", "restore browser.toolbar top"), calls)
            // Unenrolment also drops the saved pref states for that experiment.
            assertNull(client.getPreviousGeckoPrefStates("toolbar-position"))
        }
    }

    @Test
    fun targetingExpressionsEvaluateAgainstTheContext() {
        client().use { client ->
            val helper = client.createTargetingHelper(JSONObject("""{"is_first_run": "yes"}"""))
            // channel comes from the app context, and is_first_run comes from the JSON given to
            // the helper.
            assertTrue(helper.evalJexl("channel == 'release'"))
            assertEquals(false, helper.evalJexl("is_first_run == 'no'"))
            // This expression throws EvaluationException instead of evaluating to false.
            assertThrows(NimbusException.EvaluationException::class.java) { helper.evalJexl("days_since_install > 3") }
        }
    }

    @Test
    fun stringsAreFormattedWithAndWithoutAUuid() {
        client().use { client ->
            val helper = client.createStringHelper(JSONObject("""{"campaign": "spring"}"""))
            val template = "https://example.org/{app_name}?c={campaign}&id={uuid}"
            // getUuid answers a UUID only when the template holds {uuid}. {app_name} and
            // {campaign} are filled from the app context and the helper's JSON.
            val uuid = helper.getUuid(template)
            assertNotNull(uuid)
            assertEquals("https://example.org/Gecko?c=spring&id=$uuid", helper.stringFormat(template, uuid))
            assertNull(helper.getUuid("{app_id}"))
            // stringFormat without a UUID still fills {app_id} from the app context.
            assertEquals("eu.pelnotra.gecko", helper.stringFormat("{app_id}"))
        }
    }

    @Test
    fun badJsonRaises() {
        client().use { client ->
            assertThrows(NimbusException.JsonException::class.java) { client.setExperimentsLocally("{\"data\": [") }
        }
    }
}
