/*
 * Exercises three channel APIs against the components of a profile named work: history highlights
 * and metadata recorded from page loads, sync account info through sign-in and account errors, and
 * app-link resolution against activities installed in Robolectric's package manager. The history
 * and sync tests set up the components first and then bind their API; the app-link API is given
 * only a profile context. tearDown clears both the global history exclusions and the components,
 * so these two settings do not carry into the next test.
 */
package eu.pelnotra.flutter_mozilla_components.api

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.pigeons.AppLinkTarget
import eu.pelnotra.flutter_mozilla_components.pigeons.DocumentType
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAppLinksApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoHistoryApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSyncApi
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryHighlight
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryHighlightWeights
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryMetadata
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryMetadataKey
import eu.pelnotra.flutter_mozilla_components.pigeons.SyncAccountInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.SyncEngineStatus
import eu.pelnotra.flutter_mozilla_components.pigeons.SyncEngineValue
import io.flutter.embedding.engine.FlutterEngine
import kotlinx.coroutines.runBlocking
import mozilla.appservices.fxaclient.FxaException
import mozilla.appservices.fxaclient.FxaState
import mozilla.components.browser.state.action.CustomTabListAction
import mozilla.components.browser.state.state.createCustomTab
import mozilla.components.concept.sync.Profile
import mozilla.components.service.fxa.FirefoxAccount
import mozilla.components.service.fxa.handleFxaExceptions
import mozilla.components.support.base.log.Log
import mozilla.components.support.base.log.logger.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistorySyncAppLinksTest {
    private val app = RuntimeEnvironment.getApplication()
    private val engine = FlutterEngine(app)
    private val dart = Dart(engine, null)
    private val messenger = engine.dartExecutor.binaryMessenger

    @After
    fun tearDown() {
        // The history test changes this global setting, so it is reset here.
        GlobalComponents.excludedHistoryContextIds = emptySet()
        GlobalComponents.tearDown()
    }

    /**
     * FULL mode, with state events sent to Dart over the test messenger and the remaining
     * arguments null.
     */
    private fun setUp(): Components = GlobalComponents.setUp(
        ProfileContext(app, "work"), GeckoStateEvents(messenger), null, null, null, null, null, null,
        Log.Priority.DEBUG, null, null, null, null, GlobalComponents.ComponentsMode.FULL,
    )

    /**
     * Unwraps the one element of the reply list; an error reply has more than one element, so
     * single would throw on it.
     */
    private fun call(method: String, vararg args: Any?) =
        (dart.call("dev.flutter.pigeon.flutter_mozilla_components.$method", args.toList()) as List<*>).single()

    @Test
    fun visitsThatTheEngineReportsAreHighlightedAndLookedUp() {
        val components = setUp()
        GeckoHistoryApi.setUp(messenger, GeckoHistoryApiImpl())
        // Loads in a tab whose context id is in this set go unrecorded, so bank.example is missing
        // from both the highlights and the metadata.
        GlobalComponents.excludedHistoryContextIds = setOf("banking")
        val tab = createCustomTab("about:blank")
        val banking = createCustomTab("about:blank", contextId = "banking")
        components.core.store.dispatch(CustomTabListAction.AddCustomTabAction(tab))
        components.core.store.dispatch(CustomTabListAction.AddCustomTabAction(banking))
        val load = components.useCases.sessionUseCases.loadUrl
        // The last load is a reload: it does not count as another visit.
        listOf("https://news.example/", "https://shop.example/", "https://news.example/", "https://news.example/")
            .forEach { load(it, tab.id) }
        load("https://bank.example/", banking.id)

        // news.example counts two visits and shop.example one, so the scores 1.0 and 0.5 keep a 2
        // to 1 ratio, with the busier page first.
        assertEquals(
            listOf(
                HistoryHighlight(1.0, 1, "https://news.example/", null, null),
                HistoryHighlight(0.5, 2, "https://shop.example/", null, null),
            ),
            call("GeckoHistoryApi.getHistoryHighlights", HistoryHighlightWeights(0.0, 1.0), 10L),
        )
        val news = call("GeckoHistoryApi.getLatestHistoryMetadataForUrl", "https://news.example/") as HistoryMetadata
        // The key holds only the URL; its other two fields stay null for these plain loads.
        assertEquals(HistoryMetadataKey("https://news.example/", null, null), news.key)
        assertEquals(DocumentType.REGULAR, news.documentType)
        assertTrue(news.updatedAt >= news.createdAt)
        // Answers in the order of the URLs asked for, with null for a URL that has no metadata,
        // here the page loaded in the excluded context.
        assertEquals(
            listOf(news, null),
            call("GeckoHistoryApi.getLatestHistoryMetadataForUrls", listOf("https://news.example/", "https://bank.example/")),
        )
    }

    @Test
    fun accountInfoIsSignedOutUntilAnAccountSignsIn() {
        val accountManager = setUp().backgroundServices.accountManager
        GeckoSyncApi.setUp(messenger, GeckoSyncApiImpl())
        // Before any account exists, every engine is reported as enabled.
        val allEngines = SyncEngineValue.entries.map { SyncEngineStatus(it, true) }
        assertEquals(SyncAccountInfo(false, false, false, null, null, null, allEngines), call("GeckoSyncApi.getAccountInfo"))

        // The sign-in service is a stand-in that signs no one in: the test does.
        accountManager.account = FirefoxAccount(Profile("ada@example.org", "Ada"))
        accountManager.state = FxaState.Connected
        // Answers null on success; the change shows at index 1 of the engine list, which follows
        // SyncEngineValue.entries as the signed-out reply showed.
        assertNull(call("GeckoSyncApi.setEngineEnabled", SyncEngineValue.BOOKMARKS, false))
        val signedIn = call("GeckoSyncApi.getAccountInfo") as SyncAccountInfo
        assertEquals(listOf(true, false, "ada@example.org", "Ada"), listOf(signedIn.signedIn, signedIn.needsReauth, signedIn.email, signedIn.displayName))
        assertNotNull(signedIn.lastSynced)
        assertEquals(SyncEngineStatus(SyncEngineValue.BOOKMARKS, false), signedIn.engines[1])

        // Handled errors reach the handler; a refused request means the account must sign in again.
        val logger = Logger("test")
        runBlocking {
            // A network error goes to the handler, whose result, the message, is returned, and the
            // account stays connected.
            assertEquals("network", handleFxaExceptions(logger, "sync", { it.message }) { throw FxaException.Network("network") })
            assertSame(FxaState.Connected, accountManager.state)
            // This returns normally; the state it leaves is checked after the panic case.
            handleFxaExceptions(logger, "profile", { it.message }) { throw FxaException.Authentication("expired") }
        }
        // A panic is not handled: handleFxaExceptions lets it out through runBlocking.
        assertThrows(FxaException.Panic::class.java) {
            runBlocking { handleFxaExceptions(logger, "sync", { it.message }) { throw FxaException.Panic("panic") } }
        }
        val reauth = call("GeckoSyncApi.getAccountInfo") as SyncAccountInfo
        // The authentication error left the account signed out and needing reauth.
        assertEquals(listOf(false, true), listOf(reauth.signedIn, reauth.needsReauth))
    }

    @Test
    fun anAppLinkResolvesToTheAppThatOpensIt() {
        GeckoAppLinksApi.setUp(messenger, GeckoAppLinksApiImpl(ProfileContext(app, "work")))
        val link = "https://maps.example.com/place/1"
        // No installed app handles the link yet, so the answer is null.
        assertNull(call("GeckoAppLinksApi.resolveAppLink", link, false))

        // Maps narrows its filter to the link's host.
        install("com.example.maps", "Maps") { addDataAuthority("maps.example.com", null) }
        // A browser opens every web page: it counts only with includeDefault.
        install("com.example.browser", "Browser") {}
        // Without includeDefault only the host-specific app counts: the target names its label and
        // package, and its last field is the link's origin.
        assertEquals(
            AppLinkTarget(link, "Maps", "com.example.maps", null, false, false, true, "https://maps.example.com"),
            call("GeckoAppLinksApi.resolveAppLink", link, false),
        )
        // With includeDefault the browser matches too, so the target is ambiguous and names no
        // package.
        val withDefault = call("GeckoAppLinksApi.resolveAppLink", link, true) as AppLinkTarget
        assertTrue(withDefault.isAmbiguous)
        assertNull(withDefault.packageName)
    }

    /** Installs an app whose exported activity opens https links that [filter] narrows. */
    private fun install(packageName: String, label: String, filter: IntentFilter.() -> Unit) {
        // Robolectric's shadow package manager answers intent queries from the activities and
        // filters added to it.
        val packageManager = shadowOf(app.packageManager)
        val activity = packageManager.addActivityIfNotPresent(ComponentName(packageName, "$packageName.View"))
        // Exported, so that other apps may start the activity.
        activity.exported = true
        activity.applicationInfo.nonLocalizedLabel = label
        // VIEW with BROWSABLE on http and https is what a web link intent carries; filter then
        // adds narrower data such as a host.
        packageManager.addIntentFilterForActivity(
            ComponentName(packageName, activity.name),
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("https"); addDataScheme("http"); filter() },
        )
    }
}
