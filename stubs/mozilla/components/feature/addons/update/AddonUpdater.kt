// Replacement for Mozilla Android components' add-on updater (called members only): the add-ons
// registered for periodic updates (the periodic work is a host matter: it is not scheduled here),
// the outcome of an update, and the last update attempt of each add-on, kept in the preferences of
// the context it is given.
package mozilla.components.feature.addons.update

import android.content.Context
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

interface AddonUpdater {
    fun registerForFutureUpdates(addonId: String)

    fun unregisterForFutureUpdates(addonId: String)

    /** How an update ended. */
    sealed class Status {
        object NotInstalled : Status()

        object SuccessfullyUpdated : Status()

        object NoUpdateAvailable : Status()

        data class Error(val message: String, val exception: Throwable) : Status()
    }
}

class DefaultAddonUpdater : AddonUpdater {
    /** The add-ons whose updates would run periodically. */
    val registeredAddonIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    override fun registerForFutureUpdates(addonId: String) {
        registeredAddonIds.add(addonId)
    }

    override fun unregisterForFutureUpdates(addonId: String) {
        registeredAddonIds.remove(addonId)
    }

    /** An update of an add-on, when it ran and how it ended. */
    data class UpdateAttempt(val addonId: String, val date: Date, val status: AddonUpdater.Status?)

    /** The last update attempt of each add-on. */
    class UpdateAttemptStorage(context: Context) {
        private val prefs = context.getSharedPreferences("mozac_feature_addons_update_attempts", Context.MODE_PRIVATE)

        fun saveOrUpdate(attempt: UpdateAttempt) {
            val status = attempt.status
            val json = JSONObject().put("date", attempt.date.time).put("status", status?.javaClass?.simpleName)
            if (status is AddonUpdater.Status.Error) json.put("message", status.message)
            prefs.edit().putString(attempt.addonId, json.toString()).apply()
        }

        fun findUpdateAttemptBy(addonId: String): UpdateAttempt? = prefs.getString(addonId, null)?.let {
            val json = JSONObject(it)
            val status = when (json.optString("status")) {
                "NotInstalled" -> AddonUpdater.Status.NotInstalled
                "SuccessfullyUpdated" -> AddonUpdater.Status.SuccessfullyUpdated
                "NoUpdateAvailable" -> AddonUpdater.Status.NoUpdateAvailable
                "Error" -> json.getString("message").let { message -> AddonUpdater.Status.Error(message, Exception(message)) }
                else -> null
            }
            UpdateAttempt(addonId, Date(json.getLong("date")), status)
        }
    }
}
