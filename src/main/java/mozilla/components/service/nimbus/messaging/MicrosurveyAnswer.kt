/*
 * Holds one microsurvey answer's text. The text is read lazily from the variables under the key
 * "text", and when they give none it comes from the StringHolder kept in Defaults. The public
 * constructor packs its text argument into Defaults and forwards to the private one. create builds
 * an instance over given variables with an empty StringHolder as its default.
 */
package mozilla.components.service.nimbus.messaging

import android.content.SharedPreferences
import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.StringHolder
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface

/**
 * One answer that a microsurvey offers, read from `Variables` and falling back to the values in
 * `Defaults`.
 */
class MicrosurveyAnswer private constructor(
    private val _variables: Variables,
    private val _prefs: SharedPreferences? = null,
    private val _defaults: Defaults,
) : FMLObjectInterface {
    constructor(
        variables: Variables = NullVariables.instance,
        preferences: SharedPreferences? = null,
        text: StringHolder = StringHolder(),
    ) : this(variables, preferences, Defaults(text = text))

    companion object {
        internal fun create(variables: Variables): MicrosurveyAnswer {
            return MicrosurveyAnswer(variables = variables)
        }
    }

    /**
     * The localizable text of the answer.
     */
    val text: String by lazy {
        // Because of by lazy, this runs once on first read, here or through toJSONObject, and the
        // result is kept.
        _variables.getText("text") ?: _defaults.text.toString(_variables.context)
    }

    internal data class Defaults(
        val text: StringHolder,
    )

    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf("text" to text))
    }
}
