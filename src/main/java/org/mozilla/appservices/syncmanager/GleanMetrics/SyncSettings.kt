package org.mozilla.appservices.syncmanager.GleanMetrics

import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.NoExtras

/**
 * Glean metrics for the sync settings screen.
 */
abstract class SyncSettings {
    /**
     * Extra object for the [save] event.
     */
    data class SaveExtra(
        val disabledEngines: String? = null,
        val enabledEngines: String? = null
    ) : EventExtras {
        /**
         * Each engine list is passed as one string, since extras are string to string; a null list
         * leaves its key out.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            disabledEngines?.let { map["disabled_engines"] = it }
            enabledEngines?.let { map["enabled_engines"] = it }
            return map
        }
    }

    companion object {
        /**
         * Event metric for opening the settings menu, created on first use.
         */
        val openMenu: EventMetricType<NoExtras> by lazy {
            // NoExtras: openMenu is recorded with no extra keys. Like every event, it has PING
            // lifetime: its events are cleared when the ping is sent.
            EventMetricType<NoExtras>(
                disabled = false,
                category = "syncSettings",
                lifetime = Lifetime.PING,
                name = "openMenu",
                sendInPings = listOf("firefox-sync-settings"),
                extraKeys = NoExtras::class.java
            )
        }
        /**
         * Event metric for saving the settings, created on first use.
         */
        val save: EventMetricType<SaveExtra> by lazy {
            // Same category and ping as openMenu, so both events reach "firefox-sync-settings".
            EventMetricType<SaveExtra>(
                disabled = false,
                category = "syncSettings",
                lifetime = Lifetime.PING,
                name = "save",
                sendInPings = listOf("firefox-sync-settings"),
                extraKeys = SaveExtra::class.java
            )
        }
    }
}
