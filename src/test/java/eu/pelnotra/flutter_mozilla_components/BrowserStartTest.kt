package eu.pelnotra.flutter_mozilla_components

import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSyncStateEvents
import io.flutter.embedding.engine.FlutterEngine
import mozilla.appservices.fxaclient.FxaState
import mozilla.components.concept.sync.Profile
import mozilla.components.service.fxa.FirefoxAccount
import mozilla.components.support.base.log.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BrowserStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = GlobalComponents.tearDown()

    @Test
    fun eachChangeOfTheAccountReachesDartOnce() {
        val engine = FlutterEngine(app)
        val dart = Dart(engine, null)
        val messenger = engine.dartExecutor.binaryMessenger
        val components = GlobalComponents.setUp(
            ProfileContext(app, "work"), GeckoStateEvents(messenger), null, null, null, null, null, GeckoSyncStateEvents(messenger),
            Log.Priority.DEBUG, null, null, null, null, GlobalComponents.ComponentsMode.FULL,
        )
        val accountManager = components.backgroundServices.accountManager
        accountManager.account = FirefoxAccount(Profile("ada@example.org", "Ada"))
        accountManager.state = FxaState.Connected
        accountManager.state = FxaState.AuthIssues
        accountManager.account = null
        Dart.settle(300)
        val states = dart.events().map { it.substringAfter("SyncAccountInfo(").split(", ").take(4) }
        // Signed in (once connected), then in need of a new sign-in, then signed out.
        assertEquals(
            listOf(
                listOf("true", "false", "false", "\"ada@example.org\""),
                listOf("false", "false", "true", "\"ada@example.org\""),
                listOf("false", "false", "false", "null"),
            ),
            states,
        )
    }
}
