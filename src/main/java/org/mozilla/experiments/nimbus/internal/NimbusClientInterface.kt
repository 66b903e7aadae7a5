/*
 * Lists the calls a Nimbus client offers, with no bodies or state, so any order the calls need is
 * kept by the implementing class. Seven of them return a List<EnrollmentChangeEvent>, each entry
 * an experiment slug, a branch slug, an optional reason and a change type.
 */
package org.mozilla.experiments.nimbus.internal

import org.json.JSONObject

/**
 * The Nimbus client: experiments set locally or fetched, enrolments, opt-in and opt-out,
 * participation, behavioural events, and the helpers for targeting and strings.
 */
interface NimbusClientInterface {
    fun advanceEventTime(byMillis: Long)

    fun applyPendingExperiments(): List<EnrollmentChangeEvent>

    fun clearEvents()

    /**
     * A null context is allowed here and in createTargetingHelper; each returns a helper object
     * rather than a plain value.
     */
    fun createStringHelper(context: JSONObject?): NimbusStringHelper

    fun createTargetingHelper(context: JSONObject?): NimbusTargetingHelper

    fun dumpStateToLog()

    fun fetchExperiments()

    fun getActiveExperiments(): List<EnrolledExperiment>

    fun getAvailableExperiments(): List<AvailableExperiment>

    /**
     * The return is a nullable String, so callers must handle the null case.
     */
    fun getExperimentBranch(experimentSlug: String): String?

    fun getExperimentBranches(experimentSlug: String): List<ExperimentBranch>

    fun getExperimentParticipation(): Boolean

    fun getFeatureConfigVariables(featureId: String): String?

    fun getPreviousGeckoPrefStates(experimentSlug: String): List<PreviousGeckoPrefState>?

    fun getRolloutParticipation(): Boolean

    fun initialize()

    fun isFetchEnabled(): Boolean

    fun optInWithBranch(experimentSlug: String, branch: String): List<EnrollmentChangeEvent>

    fun optOut(experimentSlug: String): List<EnrollmentChangeEvent>

    fun recordEvent(eventId: String, count: Long)

    fun recordFeatureExposure(featureId: String, slug: String?)

    fun recordMalformedFeatureConfig(featureId: String, partId: String)

    fun recordPastEvent(eventId: String, secondsAgo: Long, count: Long)

    fun registerPreviousGeckoPrefStates(geckoPrefStates: List<GeckoPrefState>)

    fun resetEnrollments()

    fun resetTelemetryIdentifiers(): List<EnrollmentChangeEvent>

    fun setExperimentParticipation(enabled: Boolean): List<EnrollmentChangeEvent>

    fun setExperimentsLocally(payload: String)

    fun setFetchEnabled(configurationEnabled: Boolean)

    fun setRolloutParticipation(rolloutParticipation: Boolean): List<EnrollmentChangeEvent>

    /**
     * The reason is one of PrefUnenrollReason's two values, CHANGED or FAILED_TO_SET.
     */
    fun unenrollForGeckoPref(geckoPref: GeckoPrefState, reason: PrefUnenrollReason): List<EnrollmentChangeEvent>

    /**
     * An empty companion, so code elsewhere can add static-like extension functions to the
     * interface.
     */
    companion object
}
