/*
 * Holds a message's optional background colour, read lazily from the variables under
 * "background-color" and otherwise from Defaults, whose value may itself be null. Instances made
 * by create have a null default. mergeWith pairs one instance's variables with another's defaults,
 * so a colour set in neither comes back null. toJSONObject forces the lazy read.
 */
package mozilla.components.service.nimbus.messaging

import android.content.SharedPreferences
import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface

/**
 * The appearance of a message, read from `Variables` and falling back to the values in
 * `Defaults`.
 */
class StyleData private constructor(
    private val _variables: Variables,
    private val _prefs: SharedPreferences? = null,
    private val _defaults: Defaults,
) : FMLObjectInterface {
    constructor(
        variables: Variables = NullVariables.instance,
        preferences: SharedPreferences? = null,
        backgroundColor: String? = null,
    ) : this(variables, preferences, Defaults(backgroundColor = backgroundColor))

    companion object {
        internal fun create(variables: Variables): StyleData {
            return StyleData(variables = variables)
        }

        // Always builds a new instance, because defaults is non-null here. The result reads data's
        // variables first and then defaults' Defaults, and neither argument is changed.
        internal fun mergeWith(data: StyleData, defaults: StyleData): StyleData {
            return data._mergeWith(defaults)
        }
    }

    /**
     * Computed on first read and kept, so later reads return the same value, null included.
     */
    val backgroundColor: String? by lazy {
        _variables.getString("background-color") ?: _defaults.backgroundColor
    }

    internal data class Defaults(
        val backgroundColor: String?,
    )

    // Reads this instance's variables over the other instance's defaults.
    internal fun _mergeWith(defaults: StyleData?): StyleData {
        return defaults?.let { StyleData(_variables = this._variables, _defaults = it._defaults) }
            ?: this
    }

    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf("background-color" to backgroundColor))
    }
}
