/*
 * Stand-in for the native Nimbus library's model (see UniffiLib.kt), kept in memory: the
 * experiments set locally, the enrolments with the user's opt-ins and opt-outs, the participation
 * and fetch flags, the behavioural events, and the prefs that experiments changed. Experiments
 * come as {"data": [{"slug", "userFacingName", "isRollout", "targeting", "branches": [{"slug",
 * "ratio", "features": [{"featureId", "value": {...}}]}]}]}. Targeting knows literals and
 * `key == 'value'`; strings replace `{key}` from the context.
 */
package org.mozilla.experiments.nimbus.internal

import android.util.Log
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

private fun <T> JSONArray.map(transform: (JSONObject) -> T): List<T> = List(length()) { transform(getJSONObject(it)) }

private fun JSONObject.putAll(other: JSONObject) = apply { other.keys().forEach { put(it, other.get(it)) } }

private class Experiment(json: JSONObject) {
    val slug: String = json.getString("slug")
    val userFacingName: String = json.optString("userFacingName", slug)
    val isRollout = json.optBoolean("isRollout")
    val targeting: String? = json.optString("targeting").ifEmpty { null }
    private val branchJson = json.getJSONArray("branches").map { it }
    val branches = branchJson.map { ExperimentBranch(it.getString("slug"), it.optInt("ratio", 1)) }

    // Per branch, each feature's value.
    val features: Map<String, Map<String, JSONObject>> = branchJson.associate { branch ->
        branch.getString("slug") to (branch.optJSONArray("features")?.map { it.getString("featureId") to it.getJSONObject("value") }?.toMap() ?: emptyMap())
    }

    init {
        if (branches.isEmpty()) throw JSONException("Experiment $slug has no branches")
    }

    // The same user always lands in the same branch, in proportion to the ratios.
    fun bucket(userId: UUID): String {
        // Branch picks come from String.hashCode of the id and slug, and no bucket config limits
        // who enters, whereas the Nimbus SDK hashes with SHA-256 and samples the population by the
        // experiment's buckets. Example: ratios 1 and 3 give a point in 0..3. A point of 0 picks
        // the first branch, and 1 to 3 pick the second.
        var point = Math.floorMod("$userId/$slug".hashCode(), maxOf(branches.sumOf { it.ratio }, 1))
        return branches.firstOrNull { branch -> (point < branch.ratio).also { point -= branch.ratio } }?.slug ?: branches[0].slug
    }
}

internal class NimbusState(
    private val appContext: AppContext,
    private val recordedContext: Long?,
    private val dbpath: String,
    private val metricsHandler: Long,
    private val geckoPrefHandler: Long?,
) {
    var experimentParticipation = true
    var rolloutParticipation = true
    var fetchEnabled = true
    /**
     * A new id is drawn for each object and nothing is written under dbpath. So enrolments,
     * opt-ins and branch picks last only as long as this object, unlike the Nimbus SDK, which
     * keeps them in its database.
     */
    private var userId = UUID.randomUUID()
    private var pending: List<Experiment>? = null
    private var experiments = emptyList<Experiment>()
    private val enrolled = LinkedHashMap<String, String>()
    private val optedIn = HashSet<String>()
    private val optedOut = HashSet<String>()
    private val events = ArrayList<Triple<String, Long, Long>>()
    private var eventTimeOffset = 0L
    private val previousPrefStates = HashMap<String, List<PreviousGeckoPrefState>>()

    fun setExperimentsLocally(payload: String) {
        pending = try {
            JSONObject(payload).getJSONArray("data").map(::Experiment)
        } catch (e: JSONException) {
            throw NimbusException.JsonException(e.message ?: payload)
        }
    }

    private fun experiment(slug: String) = experiments.firstOrNull { it.slug == slug } ?: throw NimbusException.NoSuchExperiment(slug)

    private fun leave(slug: String, reason: String, change: EnrollmentChangeEventType) =
        EnrollmentChangeEvent(slug, enrolled.remove(slug)!!, reason, change)

    private fun targeted(experiment: Experiment) = try {
        experiment.targeting?.let { evalJexl(helperContext(null), it) } ?: true
    } catch (e: NimbusException) {
        false
    }

    // Applies the experiments set last, enrols in those the user qualifies for and leaves the others.
    fun applyPendingExperiments(): List<EnrollmentChangeEvent> {
        experiments = pending ?: experiments
        pending = null
        val changes = enrolled.keys.filter { slug -> experiments.none { it.slug == slug } }
            .mapTo(ArrayList()) { leave(it, "experiment-ended", EnrollmentChangeEventType.UNENROLLMENT) }
        val statuses = experiments.map { experiment ->
            val slug = experiment.slug
            val reason = when {
                slug in optedIn -> "opt-in"
                slug in optedOut -> "opt-out"
                !(if (experiment.isRollout) rolloutParticipation else experimentParticipation) -> "participation"
                !targeted(experiment) -> "targeting"
                else -> "qualified"
            }
            val qualified = reason == "opt-in" || reason == "qualified"
            if (!qualified && slug in enrolled) {
                changes += leave(slug, reason, EnrollmentChangeEventType.DISQUALIFICATION)
            } else if (qualified && slug !in enrolled) {
                enrolled[slug] = experiment.bucket(userId)
                changes += EnrollmentChangeEvent(slug, enrolled.getValue(slug), reason, EnrollmentChangeEventType.ENROLLMENT)
            }
            EnrollmentStatusExtraDef(slug, if (qualified) "Enrolled" else "NotEnrolled", reason, enrolled[slug])
        }
        UniffiCallbackInterfaceMetricsHandler.recordEnrollmentStatuses(metricsHandler, FfiConverterSequenceTypeEnrollmentStatusExtraDef.INSTANCE.lower(statuses))
        return changes
    }

    fun activeExperiments() = experiments.filter { it.slug in enrolled }.map { EnrolledExperiment(it.slug, it.userFacingName, enrolled.getValue(it.slug)) }

    fun availableExperiments() = experiments.map { AvailableExperiment(it.slug, it.userFacingName, it.branches) }

    fun experimentBranch(slug: String) = enrolled[slug]

    fun experimentBranches(slug: String) = experiment(slug).branches

    // The feature's values from the rollouts, with those of the experiments over them.
    fun featureConfigVariables(featureId: String): String? =
        experiments.filter { it.slug in enrolled }.sortedBy { !it.isRollout }
            .mapNotNull { it.features[enrolled[it.slug]]?.get(featureId) }
            .takeIf { it.isNotEmpty() }
            ?.fold(JSONObject()) { merged, value -> merged.putAll(value) }?.toString()

    fun optInWithBranch(slug: String, branch: String): List<EnrollmentChangeEvent> {
        if (experiment(slug).branches.none { it.slug == branch }) throw NimbusException.NoSuchBranch(branch)
        optedIn += slug
        optedOut -= slug
        enrolled[slug] = branch
        return listOf(EnrollmentChangeEvent(slug, branch, "opt-in", EnrollmentChangeEventType.ENROLLMENT))
    }

    fun optOut(slug: String): List<EnrollmentChangeEvent> {
        experiment(slug)
        optedIn -= slug
        optedOut += slug
        return listOfNotNull(enrolled[slug]?.let { leave(slug, "opt-out", EnrollmentChangeEventType.DISQUALIFICATION) })
    }

    // Turning participation off leaves the experiments (or rollouts) that the user did not opt in to.
    fun setParticipation(rollouts: Boolean, enabled: Boolean): List<EnrollmentChangeEvent> {
        if (rollouts) rolloutParticipation = enabled else experimentParticipation = enabled
        if (enabled) return emptyList()
        return experiments.filter { it.isRollout == rollouts && it.slug in enrolled && it.slug !in optedIn }
            .map { leave(it.slug, "participation", EnrollmentChangeEventType.DISQUALIFICATION) }
    }

    fun resetEnrollments() {
        enrolled.clear()
        optedIn.clear()
        optedOut.clear()
    }

    // A new identity: the enrolments of the old one end.
    fun resetTelemetryIdentifiers(): List<EnrollmentChangeEvent> {
        userId = UUID.randomUUID()
        return enrolled.keys.toList().map { leave(it, "reset", EnrollmentChangeEventType.UNENROLLMENT) }
    }

    fun recordEvent(eventId: String, secondsAgo: Long, count: Long) {
        events += Triple(eventId, System.currentTimeMillis() + eventTimeOffset - secondsAgo * 1000L, count)
    }

    fun advanceEventTime(byMillis: Long) {
        eventTimeOffset += byMillis
    }

    fun clearEvents() = events.clear()

    // Without a slug, the exposure goes to the enrolled experiment that configures the feature.
    fun recordFeatureExposure(featureId: String, slug: String?) {
        val experimentSlug = slug ?: experiments.firstOrNull { it.features[enrolled[it.slug]]?.containsKey(featureId) == true }?.slug ?: return
        UniffiCallbackInterfaceMetricsHandler.recordFeatureExposure(metricsHandler, FfiConverterString.lower(featureId), FfiConverterOptionalString.lower(experimentSlug))
    }

    fun recordMalformedFeatureConfig(featureId: String, partId: String) =
        UniffiCallbackInterfaceMetricsHandler.recordMalformedFeatureConfig(metricsHandler, FfiConverterString.lower(featureId), FfiConverterString.lower(partId))

    // Keeps, per experiment, the values that its prefs had before it set them.
    fun registerPreviousGeckoPrefStates(states: List<GeckoPrefState>) = states.forEach { state ->
        state.enrollmentValue?.experimentSlug?.let { slug ->
            previousPrefStates[slug] = previousPrefStates[slug].orEmpty() +
                PreviousGeckoPrefState(OriginalGeckoPref(state.geckoPref.pref, state.geckoPref.branch, state.geckoValue))
        }
    }

    fun previousGeckoPrefStates(slug: String) = previousPrefStates[slug]

    // A pref that an experiment set was changed or could not be set: the experiment ends, its prefs
    // go back to their earlier values, and it is not entered again.
    fun unenrollForGeckoPref(state: GeckoPrefState, reason: PrefUnenrollReason): List<EnrollmentChangeEvent> {
        val slug = state.enrollmentValue?.experimentSlug ?: return emptyList()
        val originals = previousPrefStates.remove(slug)
        if (originals != null && geckoPrefHandler != null) {
            UniffiCallbackInterfaceGeckoPrefHandler.setGeckoPrefsOriginalValues(
                geckoPrefHandler,
                FfiConverterSequenceTypeOriginalGeckoPref.INSTANCE.lower(originals.map { it.originalValue }),
            )
        }
        optedOut += slug
        return listOfNotNull(enrolled[slug]?.let { leave(slug, "pref-${reason.name.lowercase()}", EnrollmentChangeEventType.UNENROLLMENT) })
    }

    // The app context, the recorded context and the given JSON, later ones over earlier ones.
    fun helperContext(json: JSONObject?): JSONObject {
        // Only the app name, id and channel come from the app context. Targeting on fields such as
        // the version or locale, which the Nimbus SDK puts in its context, finds nothing here
        // unless the recorded context or the JSON supplies them.
        val context = JSONObject().put("app_name", appContext.appName).put("app_id", appContext.appId).put("channel", appContext.channel)
        recordedContext?.let { context.putAll(FfiConverterTypeJsonObject.lift(UniffiCallbackInterfaceRecordedContext.toJson(it))) }
        return json?.let { context.putAll(it) } ?: context
    }

    fun dumpStateToLog() {
        Log.i("Nimbus", "$dbpath: enrolled $enrolled, opted in $optedIn, opted out $optedOut, experiments " +
            "$experimentParticipation, rollouts $rolloutParticipation, fetch $fetchEnabled, ${events.size} events")
    }

    fun release() {
        UniffiCallbackInterfaceMetricsHandler.free(metricsHandler)
        recordedContext?.let { UniffiCallbackInterfaceRecordedContext.free(it) }
        geckoPrefHandler?.let { UniffiCallbackInterfaceGeckoPrefHandler.free(it) }
    }
}

private val comparison = Regex("""\s*([A-Za-z_][\w.]*)\s*==\s*(['"])(.*)\2\s*""")

/**
 * Besides true and false, this stub understands only one key == 'string' comparison. The key's
 * value is compared through toString, so a stored 3 equals '3', and a dotted key is looked up
 * whole, not as a path. The Nimbus SDK evaluates full JEXL, with operators, numbers and
 * transforms.
 */
internal fun evalJexl(context: JSONObject, expression: String): Boolean = when (expression.trim()) {
    "true" -> true
    "false" -> false
    else -> comparison.matchEntire(expression)?.let { context.opt(it.groupValues[1])?.toString() == it.groupValues[3] }
        ?: throw NimbusException.EvaluationException("Cannot evaluate: $expression")
}

internal class TargetingHelperState(private val context: JSONObject) {
    fun evalJexl(expression: String) = evalJexl(context, expression)

    fun evalJexlDebug(expression: String): String = try {
        JSONObject().put("success", true).put("result", evalJexl(expression))
    } catch (e: NimbusException) {
        JSONObject().put("success", false).put("error", e.v1)
    }.toString()
}

internal class StringHelperState(private val context: JSONObject) {
    private val placeholder = Regex("""\{(\w+)\}""")

    fun stringFormat(template: String, uuid: String?): String = placeholder.replace(template) { match ->
        val key = match.groupValues[1]
        (if (key == "uuid") uuid else context.opt(key)?.toString()) ?: match.value
    }

    fun getUuid(template: String): String? = if ("{uuid}" in template) UUID.randomUUID().toString() else null
}
