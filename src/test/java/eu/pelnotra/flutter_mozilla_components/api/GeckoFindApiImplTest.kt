/*
 * Checks the find, pref, tracking protection exception and notification paths of GeckoFindApiImpl.
 * Each API is registered on its own Pigeon channel with a different constructor argument and
 * reached through dart as Flutter would call it. The find and tracking protection tests need
 * global components whose GeckoStateEvents send events into dart's record, plus tabs whose engine
 * sessions have loaded a page. The pref tests talk to GeckoPreferenceController alone. A failing
 * call answers with an error list that holds the exception's class name and message.
 */
package eu.pelnotra.flutter_mozilla_components.api

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFindApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPrefApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoTrackingProtectionApi
import io.flutter.embedding.engine.FlutterEngine
import mozilla.components.browser.state.action.CustomTabListAction
import mozilla.components.browser.state.state.createCustomTab
import mozilla.components.support.base.android.NotificationsDelegate
import mozilla.components.support.base.log.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.geckoview.GeckoPreferenceController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The five APIs of GeckoFindApiImpl, each registered as setupGeckoEngine registers it. */
@RunWith(RobolectricTestRunner::class)
class GeckoFindApiImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private val engine = FlutterEngine(app)
    private val dart = Dart(engine, null)
    private val messenger = engine.dartExecutor.binaryMessenger

    @After
    fun tearDown() = GlobalComponents.tearDown()

    private fun setUp(): Components = GlobalComponents.setUp(
        ProfileContext(app, "work"), GeckoStateEvents(messenger), null, null, null, null, null, null,
        Log.Priority.DEBUG, null, null, null, null, GlobalComponents.ComponentsMode.FULL,
    )

    /** A tab whose engine session has loaded the URL. */
    private fun Components.openTab(url: String): String {
        val tab = createCustomTab(url)
        core.store.dispatch(CustomTabListAction.AddCustomTabAction(tab))
        useCases.sessionUseCases.loadUrl(url, tab.id)
        return tab.id
    }

    /**
     * Returns the reply uncast: [null] on success, an error list otherwise.
     */
    private fun call(api: String, vararg args: Any?) =
        dart.call("dev.flutter.pigeon.flutter_mozilla_components.$api", args.toList())

    /**
     * Keeps only onFindResults events and cuts each at its first ", ", dropping the event's first
     * argument so the tab id and its results can be compared as text.
     */
    private fun findResults() = dart.events()
        .filter { it.startsWith("dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onFindResults ") }
        .map { it.substringAfter(", ") }

    @Test
    fun findInPageAnswersWithTheMatchesOfThePageText() {
        // The page text holds "cat", "Cat" and "Cats", so a search for "cat" counts 3 matches.
        val tab = setUp().openTab("data:text/plain,A cat, a Cat%20and a dog. Cats!")
        GeckoFindApi.setUp(messenger, GeckoFindApiImpl(0))
        // Counts content changes before searching, so the last line can show that find results add
        // none.
        val contentChanges = dart.events().count { it.contains("GeckoStateEvents.onTabContentStateChange ") }

        assertEquals(listOf(null), call("GeckoFindApi.findAll", tab, "cat"))
        // The first result is active match 0 of 3, with counting done.
        assertEquals(listOf("\"$tab\", [FindResultState(0, 3, true)]]"), findResults())
        // findNext with false moves the active match from 0 to 2, and the new result is appended
        // to the tab's list rather than replacing it.
        assertEquals(listOf(null), call("GeckoFindApi.findNext", tab, false))
        assertEquals("\"$tab\", [FindResultState(0, 3, true), FindResultState(2, 3, true)]]", findResults().last())
        assertEquals(listOf(null), call("GeckoFindApi.clearMatches", tab))
        // clearMatches empties the tab's results and sends the empty list.
        assertEquals("\"$tab\", []]", findResults().last())
        // A tab that is not there is skipped.
        assertEquals(listOf(null), call("GeckoFindApi.findAll", "gone", "cat"))
        // Still three result events, because the unknown tab sent none.
        assertEquals(3, findResults().size)
        // Results are not a change of what the tab shows.
        assertEquals(contentChanges, dart.events().count { it.contains("GeckoStateEvents.onTabContentStateChange ") })
    }

    @Test
    fun prefsAreAppliedThenResetToTheirDefaults() {
        // A default-branch value gives app.colour something to fall back to when it is reset.
        GeckoPreferenceController.setGeckoPref("app.colour", "blue", GeckoPreferenceController.PREF_BRANCH_DEFAULT)
        GeckoPrefApi.setUp(messenger, GeckoFindApiImpl(2))
        val names = listOf("app.colour", "app.enabled", "app.count")

        assertEquals(listOf(null), call("GeckoPrefApi.applyPrefs", mapOf("app.colour" to "red", "app.enabled" to true, "app.count" to 3)))
        assertEquals(listOf("red", true, 3), names.map { GeckoPreferenceController.getGeckoPref(it) })
        assertEquals(listOf(null), call("GeckoPrefApi.resetPrefs", names))
        // The reset returns app.colour to its default blue, while the two prefs without a default
        // read back null.
        assertEquals(listOf("blue", null, null), names.map { GeckoPreferenceController.getGeckoPref(it) })
    }

    @Test
    fun thePrefChainStopsAtTheFirstPrefTheEngineRefuses() {
        GeckoPrefApi.setUp(messenger, GeckoFindApiImpl(2))
        GeckoPreferenceController.setGeckoPref("ui.dark", false, GeckoPreferenceController.PREF_BRANCH_DEFAULT)

        // ui.first is set now so the failed reset below can show it was left untouched.
        assertEquals(listOf(null), call("GeckoPrefApi.applyPrefs", mapOf("ui.first" to 1)))
        val applied = call("GeckoPrefApi.applyPrefs", mapOf("ui.dark" to "yes")) as List<*>
        // A String for a Boolean pref is refused with an Exception whose message names the pref
        // and its type, and the pref keeps its default false.
        assertEquals(listOf("Exception", "java.lang.Exception: Pref ui.dark is a Boolean null"), applied.take(2))
        assertEquals(false, GeckoPreferenceController.getGeckoPref("ui.dark"))
        // The prefs after the one refused are left as they are.
        val reset = call("GeckoPrefApi.resetPrefs", listOf("ui.unknown", "ui.first")) as List<*>
        // ui.unknown fails first, so ui.first, listed after it, is never reset and still reads 1.
        assertEquals("java.lang.Exception: No pref ui.unknown null", reset[1])
        assertEquals(1, GeckoPreferenceController.getGeckoPref("ui.first"))

        val unsupported = call("GeckoPrefApi.applyPrefs", mapOf("ui.scale" to 1.5)) as List<*>
        // A Double such as 1.5 is refused outright with IllegalArgumentException.
        assertEquals("java.lang.IllegalArgumentException: Pref ui.scale cannot take 1.5", unsupported[1])
    }

    @Test
    fun trackingProtectionExceptionsAreAddedListedAndRemoved() {
        val components = setUp()
        val shop = components.openTab("https://shop.example/cart")
        val news = components.openTab("http://news.example:8080/today")
        GeckoTrackingProtectionApi.setUp(messenger, GeckoFindApiImpl(4))

        // Exceptions are added by tab id, from the URL each tab loaded.
        assertEquals(listOf(null), call("GeckoTrackingProtectionApi.addException", shop))
        assertEquals(listOf(null), call("GeckoTrackingProtectionApi.addException", news))
        // Each exception is kept as the tab's origin: scheme and host, plus the port only when it
        // is not the default, so news keeps :8080 and paths are dropped.
        assertEquals(listOf(listOf("https://shop.example", "http://news.example:8080")), call("GeckoTrackingProtectionApi.fetchExceptions"))
        // The URL's site, its default port left out, is the one removed.
        assertEquals(listOf(null), call("GeckoTrackingProtectionApi.removeException", "https://shop.example:443/other"))
        assertEquals(listOf(listOf("http://news.example:8080")), call("GeckoTrackingProtectionApi.fetchExceptions"))
        assertEquals(listOf(null), call("GeckoTrackingProtectionApi.removeAllExceptions"))
        assertEquals(listOf(emptyList<String>()), call("GeckoTrackingProtectionApi.fetchExceptions"))
    }

    @Test
    fun aNotificationIsPostedBeforeTheCallbackRuns() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = Notification.Builder(app, "downloads").setContentTitle("Done").build()
        var postedFirst: Boolean? = null

        // The callback records whether the NotificationManager already holds this notification
        // under tag "download" and id 7, that is, whether posting came first.
        ApplyPrefsOrNotify(NotificationsDelegate(NotificationManagerCompat.from(app)), "download", 7, notification) {
            postedFirst = shadowOf(manager).getNotification("download", 7) === notification
        }.invoke()

        assertTrue(postedFirst!!)
        // The notification stays posted after the callback has run.
        assertSame(notification, shadowOf(manager).getNotification("download", 7))
    }
}
