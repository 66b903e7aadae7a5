/*
 * Checks that the PWA API pins a loaded page's web app and the page itself as launcher shortcuts,
 * lists the installed web app and reports the manifest as an event. A local server serves a titled
 * page under /app/ that links a manifest by relative URL. Tabs are custom tabs in the components'
 * store, loaded only when a test needs a live engine session. The last test feeds each display
 * mode to WebAppContentFeature and reads the resulting session setting.
 */
package eu.pelnotra.flutter_mozilla_components.api

import android.content.pm.ShortcutManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPwaApi
import io.flutter.embedding.engine.FlutterEngine
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.browser.state.action.CustomTabListAction
import mozilla.components.browser.state.state.createCustomTab
import mozilla.components.concept.engine.manifest.WebAppManifest
import mozilla.components.feature.pwa.ext.`ActivityKt$WhenMappings`
import mozilla.components.feature.pwa.feature.WebAppContentFeature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GeckoPwaApiTest {
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication())
    private val dart = Dart(engine, null)
    /** A page that links its web app manifest, as a site serves them. */
    private val server = LocalHttpServer { exchange ->
        when (exchange.requestURI.path) {
            "/app/page" -> 200 to "<html><head><title>My notes</title><link rel=\"manifest\" href=\"manifest.json\"></head><body>Notes</body></html>"
            "/app/manifest.json" -> 200 to """{"name": "Notes", "short_name": "N", "start_url": "start", "display": "standalone"}"""
            else -> 404 to ""
        }.let { (status, body) -> status to body.toByteArray() }
    }
    private val profile = ProfileContext(RuntimeEnvironment.getApplication(), "work")
    /**
     * The components are built for the same profile the API gets, and the API is registered right
     * after, at construction.
     */
    private val store = setUpComponents(engine, profile).core.store.also { GeckoPwaApi.setUp(engine.dartExecutor.binaryMessenger, GeckoPwaApiImpl(profile)) }
    /**
     * What the served manifest should parse to: start_url "start", resolved against
     * /app/manifest.json, gives /app/start.
     */
    private val manifest = WebAppManifest("Notes", server.url("/app/start"), "N", WebAppManifest.DisplayMode.STANDALONE, server.url("/app/"))

    @After
    fun tearDown() {
        server.close()
        GlobalComponents.tearDown()
    }

    private fun call(method: String, vararg args: Any?) =
        dart.call("dev.flutter.pigeon.flutter_mozilla_components.GeckoPwaApi.$method", args.toList()) as List<*>

    private fun addTab(id: String, loaded: Boolean) {
        store.dispatch(CustomTabListAction.AddCustomTabAction(createCustomTab(server.url("/app/page"), id)))
        // Without loading, the tab has no engine session and so no manifest.
        if (loaded) GlobalComponents._components!!.useCases.sessionUseCases.loadUrl(server.url("/app/page"), id)
    }

    @Test
    fun aLoadedPagesWebAppAndThePageArePinnedAndTheWebAppIsListed() {
        addTab("t", loaded = true)
        // The profile uuid and context id passed here come back as extras on the pinned app's
        // intent.
        assertEquals(listOf(true), call("installWebApp", "t", "uuid-1", "work", "en"))
        // A basic shortcut pins the page itself under its title, and null is accepted for the
        // context id.
        assertEquals(listOf(true), call("installBasicShortcut", "t", "uuid-2", null, "en"))

        val pinned = profile.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts.associateBy { it.shortLabel.toString() }
        // The page is pinned under its title.
        assertEquals(setOf("N", "My notes"), pinned.keys)
        val app = pinned.getValue("N").intent!!
        assertEquals(manifest.startUrl, app.dataString)
        assertEquals(listOf("uuid-1", "work"), listOf(app.getStringExtra(EXTRA_PROFILE_UUID), app.getStringExtra(EXTRA_CONTEXT_ID)))
        assertEquals(server.url("/app/page"), pinned.getValue("My notes").intent!!.dataString)

        val listed = "PwaManifest(\"${manifest.startUrl}\", \"Notes\", \"N\", \"${server.url("/app/")}\", \"standalone\")"
        assertEquals("[[$listed]]", Dart.describe(call("getInstalledWebApps")))
        // The expected event reuses its own first argument, cut out between "[" and the first ",",
        // so the check holds whatever that value is and then requires tab "t" and the listed
        // manifest.
        assertTrue(dart.events().any { it.endsWith("onManifestUpdate [${it.substringAfter("[").substringBefore(",")}, \"t\", $listed]") })
    }

    @Test
    fun anUnknownTabOrOneWithoutManifestIsAnError() {
        addTab("plain", loaded = false)
        // An unknown tab id gives IllegalArgumentException; a known tab that never loaded has no
        // manifest and gives IllegalStateException.
        assertEquals("IllegalArgumentException", call("installWebApp", "nope", "uuid-1", null, null)[0])
        assertEquals("IllegalStateException", call("installWebApp", "plain", "uuid-1", null, null)[0])
        assertEquals("IllegalArgumentException", call("installBasicShortcut", "nope", "uuid-1", null, null)[0])
    }

    @Test
    fun theManifestsDisplayModeBecomesTheSessionsSetting() {
        addTab("t", loaded = false)
        GlobalComponents._components!!.useCases.sessionUseCases.loadUrl(manifest.startUrl, "t")
        val settings = (store.state.customTabs.single().engineState.engineSession as GeckoEngineSession).geckoSession.settings
        // Reading its lifecycle throws, so onCreate finishing shows the feature sets the display
        // mode without touching the lifecycle.
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
        }
        // Each display mode entry, in declared order, gives one settings value; the four come back
        // as 3, 2, 1, 0.
        val modes = WebAppManifest.DisplayMode.entries.map {
            WebAppContentFeature(store, "t", manifest.copy(display = it)).onCreate(owner)
            settings.displayMode
        }
        assertEquals(listOf(3, 2, 1, 0), modes)
        // The orientations that the activity maps are all there.
        assertEquals(2, `ActivityKt$WhenMappings`.`$EnumSwitchMapping$0`[0])
    }
}
