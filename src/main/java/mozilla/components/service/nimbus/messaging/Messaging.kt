package mozilla.components.service.nimbus.messaging

import android.content.SharedPreferences
import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface
import org.mozilla.experiments.nimbus.internal.mapValuesNotNull
import org.mozilla.experiments.nimbus.internal.mergeWith

/**
 * Messaging feature configuration. Each property is read from the Nimbus variables
 * and falls back to the values held in [Defaults] when no value is configured.
 */
class Messaging private constructor(
    private val _variables: Variables,
    private val _prefs: SharedPreferences? = null,
    private val _defaults: Defaults
) : FMLFeatureInterface {
    /**
     * Builds the feature with the given default values.
     */
    @Suppress("LongParameterList")
    constructor(
        variables: Variables = NullVariables.instance,
        preferences: SharedPreferences? = null,
        experiment: String = "{experiment}",
        surfaces: List<String> = listOf(),
        actions: Map<String, String> = mapOf("OPEN_URL" to "://open"),
        messageUnderExperiment: String? = null,
        messages: Map<String, MessageData> = mapOf(),
        notificationConfig: NotificationConfig = NotificationConfig(refreshInterval = 240),
        onControl: ControlMessageBehavior = ControlMessageBehavior.SHOW_NEXT_MESSAGE,
        styles: Map<String, StyleData> = mapOf(),
        triggers: Map<String, String> = mapOf()
    ) : this(
            variables,
            preferences,
            Defaults(
                experiment = experiment,
                surfaces = surfaces,
                actions = actions,
                messageUnderExperiment = messageUnderExperiment,
                messages = messages,
                notificationConfig = notificationConfig,
                onControl = onControl,
                styles = styles,
                triggers = triggers
            )
    )

    /**
     * The experiment field contains the string used to identify the message-group
     */
    val experiment: String by lazy {
        // The backslash keeps Kotlin from treating $experiment as a string template, so the key is
        // the literal text "$experiment". Like every property here, it is read once on first
        // access and cached by lazy.
        _variables.getString("\$experiment") ?: _defaults.experiment
    }

    /**
     * The surfaces field contains the list of surfaces in which to display messages
     */
    val surfaces: List<String> by lazy {
        _variables.getStringList("\$surfaces") ?: _defaults.surfaces
    }

    /**
     * This is a map of String IDs to action URLs, e.g.:
     * ```
     * {
     *   "ACTION_NOW": "://example",
     * }
     * ```
     */
    val actions: Map<String, String> by lazy {
        // Only a present "actions" map is merged with the defaults, so default entries survive a
        // partial configuration. The defaults are used alone when the key is absent.
        _variables.getStringMap("actions")?.mergeWith(_defaults.actions)
    ?: _defaults.actions
    }

    /**
     * This property should be set when the message is to be shown as part of an
     * experiment to evaluate the message's effectiveness.
     */
    val messageUnderExperiment: String? by lazy {
        _variables.getString("message-under-experiment") ?: _defaults.messageUnderExperiment
    }

    /**
     * The specification for the messages that the application may want to show.
     * For experiment, this map will have a single value: an object, which provides
     * the details of the experiment message.
     * 
     * ```
     * {
     *   "messages": {
     *     "juno-emails": {"title": "Juno emails", "text": "Senda me emails", ...}
     *   },
     *   "message-under-experiment": "juno-emails",
     *   ...
     * }
     * ```
     */
    val messages: Map<String, MessageData> by lazy {
        // When a key appears in both the configured and default maps, MessageData.mergeWith
        // combines the two entries rather than one simply replacing the other.
        _variables.getVariablesMap("messages")?.mapValuesNotNull {
            MessageData.create(it)
        }?.mergeWith(_defaults.messages) { a, b -> MessageData.mergeWith(a, b) }
    ?: _defaults.messages
    }

    /**
     * Notification configuration for the out-of-app (push) delivery support for the
     * message-group.
     * 
     * ```
     * {
     *   "notification-config": {
     *     "message-under-experiment": {"title": "Don't forget juno", "text": "Search now!"}
     *   },
     *   ...
     * }
     * ```
     */
    val notificationConfig: NotificationConfig by lazy {
        // A configured notification-config is merged onto the default one. The default
        // refreshInterval of 240 therefore applies when no configured value overrides it.
        _variables.getVariables("notification-config")?.let {
            NotificationConfig.create(it)
        }?._mergeWith(_defaults.notificationConfig)
    ?: _defaults.notificationConfig
    }

    /**
     * `on-control` determines what happens when the `message-under-experiment` is equal
     * to `"show-control"`. The default is `"show-next-message"`.
     */
    val onControl: ControlMessageBehavior by lazy {
        // Falls back to the default when "on-control" is absent, or when enumValue yields null for
        // the given string.
        _variables.getString("on-control")?.let {
            ControlMessageBehavior.enumValue(it)
        } ?: _defaults.onControl
    }

    /**
     * The styles provided to the UI to style the appearance of messages
     * ```
     * "styles": {
     *   "juno-emails": { "background-color": "red" }
     *   "juno-emails-out": { "background-color": "white" }
     * }
     * ```
     */
    val styles: Map<String, StyleData> by lazy {
        // Duplicate style keys are combined through StyleData.mergeWith, in the same way as
        // messages.
        _variables.getVariablesMap("styles")?.mapValuesNotNull {
            StyleData.create(it)
        }?.mergeWith(_defaults.styles) { a, b -> StyleData.mergeWith(a, b) }
    ?: _defaults.styles
    }

    /**
     * A map from trigger ID to Jexl expression.
     * 
     * ```
     * "triggers": {
     *   "foo": "true",
     *   "is_env_x_and_baz_is_null": "app_env.x && baz == null"
     * }
     * ```
     */
    val triggers: Map<String, String> by lazy {
        _variables.getStringMap("triggers")?.mergeWith(_defaults.triggers)
    ?: _defaults.triggers
    }

    /**
     * Delegates to the FMLFeatureInterface default behaviour.
     */
    override fun isModified(): Boolean = super.isModified()

    /**
     * The keys mirror those read above. The values are the effective ones, with configuration
     * already merged with defaults. Building this forces every lazy property to evaluate.
     */
    override fun toJSONObject(): JSONObject =
        JSONObject(
            mapOf("\$experiment" to experiment,
                "\$surfaces" to surfaces,
                "actions" to actions,
                "message-under-experiment" to messageUnderExperiment,
                "messages" to messages.mapValuesNotNull { it.toJSONObject() },
                "notification-config" to notificationConfig.toJSONObject(),
                "on-control" to onControl.toJSONString(),
                "styles" to styles.mapValuesNotNull { it.toJSONObject() },
                "triggers" to triggers,
            )
        )

    /**
     * Holds the fallback values used whenever a variable is missing. The public constructor fills
     * it from its parameters.
     */
    data class Defaults(
        val experiment: String,
        val surfaces: List<String>,
        val actions: Map<String, String>,
        val messageUnderExperiment: String?,
        val messages: Map<String, MessageData>,
        val notificationConfig: NotificationConfig,
        val onControl: ControlMessageBehavior,
        val styles: Map<String, StyleData>,
        val triggers: Map<String, String>
    )
}
