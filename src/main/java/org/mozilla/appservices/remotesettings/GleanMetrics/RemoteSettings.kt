/*
 * Defines the Glean event metric for remote-settings uptake and the typed extras it carries.
 * Callers fill an UptakeRemotesettingsExtra, and toExtraRecord turns its set fields into the
 * string map sent with the event in the "metrics" ping.
 */
package org.mozilla.appservices.remotesettings.GleanMetrics

import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.Lifetime

/**
 * Glean metrics for remote settings.
 */
abstract class RemoteSettings {
    /**
     * Extra object for the [uptakeRemotesettings] event.
     */
    data class UptakeRemotesettingsExtra(
        val age: String? = null,
        val duration: String? = null,
        val errorname: String? = null,
        val source: String? = null,
        val timestamp: String? = null,
        val trigger: String? = null,
        val value: String? = null
    ) : EventExtras {
        /**
         * Only non-null fields become entries, so an extra with every field null gives an empty
         * map; for example age = "5" alone gives {"age": "5"}.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            age?.let { map["age"] = it }
            duration?.let { map["duration"] = it }
            // The recorded key is "errorName", spelled differently from the property errorname;
            // renaming it changes the key that is sent.
            errorname?.let { map["errorName"] = it }
            source?.let { map["source"] = it }
            timestamp?.let { map["timestamp"] = it }
            trigger?.let { map["trigger"] = it }
            value?.let { map["value"] = it }
            return map
        }
    }

    companion object {
        /**
         * Event metric for remote-settings uptake, created on first use.
         */
        val uptakeRemotesettings: EventMetricType<UptakeRemotesettingsExtra> by lazy {
            // Kotlin's default lazy builds this metric only once, on first access, and makes that
            // first build synchronized across threads.
            EventMetricType<UptakeRemotesettingsExtra>(
                disabled = false,
                category = "remotesettings",
                lifetime = Lifetime.PING,
                name = "uptake_remotesettings",
                sendInPings = listOf("metrics"),
                extraKeys = UptakeRemotesettingsExtra::class.java
            )
        }
    }
}
