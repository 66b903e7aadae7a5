package org.mozilla.experiments.nimbus.GleanMetrics

import mozilla.telemetry.glean.private_.EventExtras

/**
 * Nimbus experiments
 */
object NimbusEvents {

    /**
     * Built on first access and shared afterwards. The default lazy mode is synchronized, so
     * concurrent first reads get one instance.
     */
    val isReady: NimbusEvent by lazy {
        NimbusEvent("nimbus_events", "is_ready", emptySet())
    }

    data class EnrollmentExtra(
        val branch: String?,
        val experiment: String?,
        // Always null; not part of the extra record.
        val experimentType: String? = null
    ) : EventExtras {
        /**
         * experimentType never reaches the map, but as a data class property it still takes part
         * in equals, hashCode, toString and copy.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            branch?.let { map["branch"] = it }
            experiment?.let { map["experiment"] = it }
            return map
        }
    }

    val enrollment: NimbusEvent by lazy {
        NimbusEvent("nimbus_events", "enrollment", emptySet())
    }

    data class UnenrollmentExtra(
        val branch: String?,
        /**
         * The slug of the experiment being left
         */
        val experiment: String?,
        // Always null; not part of the extra record.
        val reason: String? = null
    ) : EventExtras {
        /**
         * As with EnrollmentExtra, reason affects equality but is never recorded.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            branch?.let { map["branch"] = it }
            experiment?.let { map["experiment"] = it }
            return map
        }
    }

    val unenrollment: NimbusEvent by lazy {
        NimbusEvent("nimbus_events", "unenrollment", emptySet())
    }

    data class DisqualificationExtra(
        /**
         * The slug of the branch that was previously enrolled or being enrolled into.
         * The slug is not available in all cases so will sometimes be null.
         */
        val branch: String?,
        /**
         * The slug of the experiment being left. The slug is not available in all cases
         * so will sometimes be null.
         */
        val experiment: String?
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            branch?.let { map["branch"] = it }
            experiment?.let { map["experiment"] = it }
            return map
        }
    }

    val disqualification: NimbusEvent by lazy {
        NimbusEvent("nimbus_events", "disqualification", emptySet())
    }

    data class EnrollFailedExtra(
        /**
         * The slug of the branch that should have been enrolled.
         */
        val branch: String?,
        /**
         * The slug of the experiment being enrolled in
         */
        val experiment: String?,
        /**
         * A message describing the failure
         */
        val reason: String?
    ) : EventExtras {
        /**
         * Null fields are left out instead of being written as empty or "null" strings, so the
         * record holds only keys that have values. With all three null it is an empty map.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            branch?.let { map["branch"] = it }
            experiment?.let { map["experiment"] = it }
            reason?.let { map["reason"] = it }
            return map
        }
    }

    val enrollFailed: NimbusEvent by lazy {
        NimbusEvent("nimbus_events", "enroll_failed", emptySet())
    }

    data class UnenrollFailedExtra(
        /**
         * The slug of the experiment being unenrolled in
         */
        val experiment: String?,
        /**
         * A message describing the failure
         */
        val reason: String?
    ) : EventExtras {
        /**
         * This record has no branch key. At most experiment and reason appear.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            experiment?.let { map["experiment"] = it }
            reason?.let { map["reason"] = it }
            return map
        }
    }

    val unenrollFailed: NimbusEvent by lazy {
        NimbusEvent("nimbus_events", "unenroll_failed", emptySet())
    }

}
