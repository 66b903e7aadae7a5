package mozilla.components.service.nimbus.messaging

import android.content.SharedPreferences
import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface

/**
 * Configuration of the out-of-app (push) delivery of messages, read from `Variables` and falling
 * back to the values in `Defaults`.
 */
class NotificationConfig private constructor(
    private val _variables: Variables,
    private val _prefs: SharedPreferences? = null,
    private val _defaults: Defaults,
) : FMLObjectInterface {
    constructor(
        variables: Variables = NullVariables.instance,
        preferences: SharedPreferences? = null,
        refreshInterval: Int = 240,
    ) : this(variables, preferences, Defaults(refreshInterval = refreshInterval))

    companion object {
        internal fun create(variables: Variables): NotificationConfig {
            return NotificationConfig(variables = variables)
        }
    }

    /**
     * How often, in minutes, the messages are checked for one to notify.
     */
    val refreshInterval: Int by lazy {
        _variables.getInt("refresh-interval") ?: _defaults.refreshInterval
    }

    internal data class Defaults(
        val refreshInterval: Int,
    )

    // Reads this instance's variables over the other instance's defaults.
    internal fun _mergeWith(defaults: NotificationConfig?): NotificationConfig {
        return defaults?.let { NotificationConfig(_variables = this._variables, _defaults = it._defaults) }
            ?: this
    }

    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf("refresh-interval" to refreshInterval))
    }
}
