package org.mozilla.appservices.syncmanager.GleanMetrics

import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.Lifetime

/**
 * Glean metrics for tabs sent and received through FxA.
 */
abstract class FxaTabV2 {
    /**
     * Extra object for the [received] event.
     */
    data class ReceivedExtra(
        val flowId: String? = null,
        val reason: String? = null,
        val streamId: String? = null
    ) : EventExtras {
        /**
         * Keys are snake_case ("flow_id", "stream_id") while the properties are camelCase;
         * renaming a property must not change the key string.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            flowId?.let { map["flow_id"] = it }
            // Only received events carry a reason; SentExtra has no such key.
            reason?.let { map["reason"] = it }
            streamId?.let { map["stream_id"] = it }
            return map
        }
    }

    /**
     * Extra object for the [sent] event.
     */
    data class SentExtra(
        val flowId: String? = null,
        val streamId: String? = null
    ) : EventExtras {
        /**
         * As in ReceivedExtra, null fields are omitted, so SentExtra() records no extras.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            flowId?.let { map["flow_id"] = it }
            streamId?.let { map["stream_id"] = it }
            return map
        }
    }

    companion object {
        /**
         * Event metric for a received tab, created on first use.
         */
        val received: EventMetricType<ReceivedExtra> by lazy {
            // Both events share the "fxa-tab-v2" ping and the category "fxa_tab_v2"; changing
            // either string changes where and under what name events are recorded.
            EventMetricType<ReceivedExtra>(
                disabled = false,
                category = "fxa_tab_v2",
                lifetime = Lifetime.PING,
                name = "received",
                sendInPings = listOf("fxa-tab-v2"),
                extraKeys = ReceivedExtra::class.java
            )
        }
        /**
         * Event metric for a sent tab, created on first use.
         */
        val sent: EventMetricType<SentExtra> by lazy {
            EventMetricType<SentExtra>(
                disabled = false,
                category = "fxa_tab_v2",
                lifetime = Lifetime.PING,
                name = "sent",
                sendInPings = listOf("fxa-tab-v2"),
                extraKeys = SentExtra::class.java
            )
        }
    }
}
