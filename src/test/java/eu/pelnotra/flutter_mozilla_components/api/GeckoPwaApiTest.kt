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
import mozilla.components.browser.state.action.ContentAction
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
    private val server = LocalHttpServer { 404 to ByteArray(0) }
    private val profile = ProfileContext(RuntimeEnvironment.getApplication(), "work")
    private val store = setUpComponents(engine, profile).core.store.also { GeckoPwaApi.setUp(engine.dartExecutor.binaryMessenger, GeckoPwaApiImpl(profile)) }
    private val manifest = WebAppManifest("Notes", server.url("/app/start"), "N", WebAppManifest.DisplayMode.STANDALONE, server.url("/app/"))

    @After
    fun tearDown() {
        server.close()
        GlobalComponents.tearDown()
    }

    private fun call(method: String, vararg args: Any?) =
        dart.call("dev.flutter.pigeon.flutter_mozilla_components.GeckoPwaApi.$method", args.toList()) as List<*>

    private fun addTab(id: String, withManifest: Boolean) {
        store.dispatch(CustomTabListAction.AddCustomTabAction(createCustomTab(server.url("/app/page"), id)))
        if (withManifest) store.dispatch(ContentAction.UpdateWebAppManifestAction(id, manifest))
    }

    @Test
    fun aTabsWebAppAndAPageArePinnedAndTheWebAppIsListed() {
        addTab("t", withManifest = true)
        assertEquals(listOf(true), call("installWebApp", "t", "uuid-1", "work", "en"))
        assertEquals(listOf(true), call("installBasicShortcut", "t", "uuid-2", null, "en"))

        val pinned = profile.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts.associateBy { it.shortLabel.toString() }
        assertEquals(setOf("N", server.url("/app/page")), pinned.keys)
        val app = pinned.getValue("N").intent!!
        assertEquals(manifest.startUrl, app.dataString)
        assertEquals(listOf("uuid-1", "work"), listOf(app.getStringExtra(EXTRA_PROFILE_UUID), app.getStringExtra(EXTRA_CONTEXT_ID)))
        assertEquals(server.url("/app/page"), pinned.getValue(server.url("/app/page")).intent!!.dataString)

        val listed = "PwaManifest(\"${manifest.startUrl}\", \"Notes\", \"N\", \"${server.url("/app/")}\", \"standalone\")"
        assertEquals("[[$listed]]", Dart.describe(call("getInstalledWebApps")))
        assertTrue(dart.events().any { it.endsWith("onManifestUpdate [${it.substringAfter("[").substringBefore(",")}, \"t\", $listed]") })
    }

    @Test
    fun anUnknownTabOrOneWithoutManifestIsAnError() {
        addTab("plain", withManifest = false)
        assertEquals("IllegalArgumentException", call("installWebApp", "nope", "uuid-1", null, null)[0])
        assertEquals("IllegalStateException", call("installWebApp", "plain", "uuid-1", null, null)[0])
        assertEquals("IllegalArgumentException", call("installBasicShortcut", "nope", "uuid-1", null, null)[0])
    }

    @Test
    fun theManifestsDisplayModeBecomesTheSessionsSetting() {
        addTab("t", withManifest = false)
        GlobalComponents._components!!.useCases.sessionUseCases.loadUrl(manifest.startUrl, "t")
        val settings = (store.state.customTabs.single().engineState.engineSession as GeckoEngineSession).geckoSession.settings
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
        }
        val modes = WebAppManifest.DisplayMode.entries.map {
            WebAppContentFeature(store, "t", manifest.copy(display = it)).onCreate(owner)
            settings.displayMode
        }
        assertEquals(listOf(3, 2, 1, 0), modes)
        // The orientations that the activity maps are all there.
        assertEquals(2, `ActivityKt$WhenMappings`.`$EnumSwitchMapping$0`[0])
    }
}
