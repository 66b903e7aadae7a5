/*
 * Exposes a microsurvey's answers, icon and utm-content as typed values, each resolved lazily on
 * first access from a Nimbus Variables object and falling back to a Defaults record when the
 * variable is absent. Merging builds a new config that keeps one config's variables but takes the
 * other's defaults. toJSONObject serializes the resolved values, so calling it triggers every lazy
 * read.
 */
package mozilla.components.service.nimbus.messaging

import android.content.SharedPreferences
import org.json.JSONObject
import org.mozilla.experiments.nimbus.DrawableRes
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.Res
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface

// Typed configuration read from the `Variables` object, falling back to the values in `Defaults`.
@Suppress(
    "LargeClass",
    "LongMethod",
    "LongParameterList"
)
class MicrosurveyConfig private constructor(
    private val _variables: Variables,
    private val _prefs: SharedPreferences? = null,
    private val _defaults: Defaults,
) : FMLObjectInterface {
    data class Defaults(
        val answers: List<MicrosurveyAnswer>,
        val icon: Int?,
        val utmContent: String?,
    )
    /**
     * Packs the loose default values into a Defaults record for the private constructor.
     */
    constructor(
        variables: Variables = NullVariables.instance,
        preferences: SharedPreferences? = null,
        answers: List<MicrosurveyAnswer> = emptyList(),
        icon: Int? = null,
        utmContent: String? = null,
    ) :
            this(variables, preferences, Defaults(answers, icon, utmContent))

    val answers: List<MicrosurveyAnswer> by lazy {
        /**
         * Entries for which create returns null are dropped, so a present list with no valid
         * entries yields an empty list rather than the defaults.
         */
        this._variables.getVariablesList("answers")?.mapNotNull {
            MicrosurveyAnswer.create(it)
        } ?: this._defaults.answers
    }
    val icon: Res? by lazy {
        // The integer default is wrapped as a DrawableRes bound to the variables' context only
        // when the variable supplies no drawable.
        this._variables.getDrawable("icon") ?: this._defaults.icon?.let { DrawableRes(this._variables.context, it) }
    }
    val utmContent: String? by lazy {
        this._variables.getString("utm-content") ?: this._defaults.utmContent
    }

    companion object {
        internal fun create(variables: Variables): MicrosurveyConfig {
            return MicrosurveyConfig(variables)
        }

        internal fun mergeWith(defaults: MicrosurveyConfig, overrides: MicrosurveyConfig): MicrosurveyConfig {
            // Argument order matters: overrides supplies the variables, while defaults contributes
            // only its Defaults record.
            return overrides._mergeWith(defaults)
        }

    }

    internal fun _mergeWith(defaults: MicrosurveyConfig?): MicrosurveyConfig {
        // With no defaults, this same instance is returned unchanged.
        if (defaults == null) {
            return this
        } else {
            // Values from this config's variables win. The other config contributes only its
            // defaults, and the preferences are not carried into the merged config.
            return MicrosurveyConfig(this._variables, null, defaults._defaults)
        }
    }

    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "answers" to this.answers.map { it.toJSONObject() },
            "icon" to this.icon?.let {
                it as DrawableRes
                // A resource id that cannot be resolved to a name is written as "unknown" instead
                // of failing serialization.
                try {
                    it.context.resources.getResourceName(it.resourceId)
                } catch (e: Throwable) {
                    "unknown"
                }
            },
            "utm-content" to this.utmContent
        ))
    }

}
