package mozilla.components.service.nimbus.messaging

import android.content.SharedPreferences
import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.StringHolder
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface
import org.mozilla.experiments.nimbus.internal.mergeWith

@Suppress("MaxLineLength")

/**
 * A representation of `JSONObject`, where fetching properties returns the value from a
 * `Variables` object.
 */
class MessageData private constructor(
    private val _variables: Variables,
    private val _prefs: SharedPreferences? = null,
    private val _defaults: Defaults,
) : FMLObjectInterface {
    /**
     * Create a new instance of [MessageData].
     */
    constructor(
        variables: Variables = NullVariables.instance,
        preferences: SharedPreferences? = null,
        action: String = "OPEN_URL",
        actionParams: Map<String, String> = mapOf(),
        buttonLabel: StringHolder? = null,
        excludeIfAny: List<String> = listOf(),
        experiment: String? = null,
        isControl: Boolean = false,
        microsurveyConfig: MicrosurveyConfig? = null,
        style: String = "DEFAULT",
        surface: String = "homescreen",
        text: StringHolder = StringHolder(),
        title: StringHolder? = null,
        triggerIfAll: List<String> = listOf(),
    ) : this(
        variables,
        preferences,
        Defaults(
            action = action,
            actionParams = actionParams,
            buttonLabel = buttonLabel,
            excludeIfAny = excludeIfAny,
            experiment = experiment,
            isControl = isControl,
            microsurveyConfig = microsurveyConfig,
            style = style,
            surface = surface,
            text = text,
            title = title,
            triggerIfAll = triggerIfAll,
        ),
    )
    companion object {
        internal fun create(variables: Variables): MessageData {
            // Every property not found in these variables falls back to the built-in defaults
            // declared on the public constructor.
            return MessageData(variables = variables)
        }

        /**
         * Merges [data] with [defaults], keeping the variables of [data] and
         * taking the default values of [defaults].
         */
        internal fun mergeWith(data: MessageData, defaults: MessageData): MessageData {
            return data._mergeWith(defaults)
        }
    }

    // The `lazy` property delegate caches our value and doesn't refetch each time.

    /**
     * The type of action that this message wants the client to take.
     * These will be a fixed set of strings understood by a particular client application.
     */
    val action: String by lazy {
        // A value present in the variables always wins, and the default is used only when the
        // lookup returns null.
        _variables.getString("action") ?: _defaults.action
    }

    /**
     * A map of key/value pairs which specify parameters which are then used as part of constructing the deeplink for the action.
     */
    val actionParams: Map<String, String> by lazy {
        // A map found in the variables is combined with the default map rather than replacing it.
        // The defaults are used on their own only when the key is absent.
        _variables.getStringMap("action-params")?.mergeWith(_defaults.actionParams)
            ?: _defaults.actionParams
    }

    /**
     * Optional localizable text.
     */
    val buttonLabel: String? by lazy {
        // The default holder is resolved against the variables' context, and only when no text is
        // found under this key.
        _variables.getText("button-label") ?: (
            _defaults.buttonLabel?.toString(
                _variables.context,
            )
            )
    }

    /**
     * Don't show this message if any of this messages IDs have interacted.
     */
    val excludeIfAny: List<String> by lazy {
        _variables.getStringList("exclude-if-any") ?: _defaults.excludeIfAny
    }

    val experiment: String? by lazy {
        _variables.getString("experiment") ?: _defaults.experiment
    }

    val isControl: Boolean by lazy {
        _variables.getBool("is-control") ?: _defaults.isControl
    }

    /**
     * Optional microsurvey config to use if this is a microsurvey message
     */
    val microsurveyConfig: MicrosurveyConfig? by lazy {
        (
            _variables.getVariables("microsurvey-config")?.let {
                // The nested variables are wrapped in their own config and then merged with the
                // default config, so missing nested fields still fall back to it.
                MicrosurveyConfig.create(it)
            }?._mergeWith(_defaults.microsurveyConfig)
            ) ?: _defaults.microsurveyConfig
    }

    /**
     * The style to use to present this message. Supported values are specific to the surface in the client app.
     */
    val style: String by lazy {
        _variables.getString("style") ?: _defaults.style
    }

    /**
     * The application surface where this message will be displayed. Supported values are specific to the client app.
     */
    val surface: String by lazy {
        _variables.getString("surface") ?: _defaults.surface
    }

    /**
     * The localizable text of the message
     */
    val text: String by lazy {
        // Text is never null here because the default holder is always present, unlike the
        // optional title and button label.
        _variables.getText("text") ?: (
            _defaults.text.toString(
                _variables.context,
            )
            )
    }

    /**
     * Optional localizable text. Can be used to specify the title of the message.
     */
    val title: String? by lazy {
        _variables.getText("title") ?: (
            _defaults.title?.toString(
                _variables.context,
            )
            )
    }

    /**
     * Only show this message if ALL of these JEXL expressions or message IDs evaluate to true.
     */
    val triggerIfAll: List<String> by lazy {
        _variables.getStringList("trigger-if-all") ?: _defaults.triggerIfAll
    }

    // Values used when a property is absent from the variables.
    internal data class Defaults(
        val action: String,
        val actionParams: Map<String, String>,
        val buttonLabel: StringHolder?,
        val excludeIfAny: List<String>,
        val experiment: String?,
        val isControl: Boolean,
        val microsurveyConfig: MicrosurveyConfig?,
        val style: String,
        val surface: String,
        val text: StringHolder,
        val title: StringHolder?,
        val triggerIfAll: List<String>,
    )

    internal fun _mergeWith(defaults: MessageData?): MessageData {
        /**
         * A null argument returns this instance unchanged. Otherwise the result reads from this
         * instance's variables but falls back to the other instance's defaults, so only the
         * defaults are replaced.
         */
        return defaults?.let { MessageData(_variables = this._variables, _defaults = it._defaults) }
            ?: this
    }

    override fun toJSONObject(): JSONObject {
        // Building this map reads every lazy property, so all values are resolved and cached by
        // the first call.
        val map = mapOf(
            "action" to action,
            "action-params" to actionParams,
            "button-label" to buttonLabel,
            "exclude-if-any" to excludeIfAny,
            "experiment" to experiment,
            "is-control" to isControl,
            "microsurvey-config" to microsurveyConfig?.toJSONObject(),
            "style" to style,
            "surface" to surface,
            "text" to text,
            "title" to title,
            "trigger-if-all" to triggerIfAll,
        )
        // Nested config is converted to JSON first, while lists and maps are passed through as
        // they are.
        return JSONObject(map)
    }
}
