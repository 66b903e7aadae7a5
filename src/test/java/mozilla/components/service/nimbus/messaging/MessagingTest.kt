/*
 * Checks how a Messaging built from Nimbus Variables resolves its properties. A value present in
 * the JSON wins, and a missing one falls back to the defaults given to the constructor or built
 * into the class.
 */
package mozilla.components.service.nimbus.messaging

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.experiments.nimbus.StringHolder
import org.mozilla.experiments.nimbus.Variables
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    /**
     * The escaped dollar sign makes the JSON key literally $experiment.
     */
    private val variables = Variables(
        RuntimeEnvironment.getApplication(),
        JSONObject(
            """{"${'$'}experiment": "spring", "actions": {"OPEN_SETTINGS": "://settings"}, "on-control": "show-none",
               "messages": {"welcome": {"text": "Welcome back"}}}""",
        ),
    )

    @Test
    fun propertiesComeFromTheVariablesAndFallBackToTheDefaults() {
        val messaging = Messaging(
            variables,
            messages = mapOf(
                "welcome" to MessageData(text = StringHolder(literal = "Welcome"), surface = "survey"),
                "default-browser" to MessageData(action = "MAKE_DEFAULT"),
            ),
        )

        assertEquals("spring", messaging.experiment)
        assertEquals(ControlMessageBehavior.SHOW_NONE, messaging.onControl)
        // The actions merge the built-in OPEN_URL entry with OPEN_SETTINGS from the JSON.
        assertEquals(mapOf("OPEN_URL" to "://open", "OPEN_SETTINGS" to "://settings"), messaging.actions)
        // The JSON sets no notification config, so the refresh interval is the built-in 240.
        assertEquals(240, messaging.notificationConfig.refreshInterval)
        // A configured message keeps the defaults that it does not set.
        val welcome = messaging.messages.getValue("welcome")
        // welcome takes its text from the JSON and its surface from the default passed to the
        // constructor.
        assertEquals("Welcome back" to "survey", welcome.text to welcome.surface)
        assertEquals("MAKE_DEFAULT", messaging.messages.getValue("default-browser").action)
        // toJSONObject writes onControl back as the string it was read from.
        assertEquals("show-none", messaging.toJSONObject().getString("on-control"))
        // A config merged over the defaults keeps what its own variables set.
        val overrides = MicrosurveyConfig.create(Variables(RuntimeEnvironment.getApplication(), JSONObject("""{"utm-content": "spring"}""")))
        assertEquals("spring", MicrosurveyConfig.mergeWith(MicrosurveyConfig(utmContent = "default"), overrides).utmContent)
    }
}
