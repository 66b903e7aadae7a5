/*
 * Tests the add-on pigeon API over a fresh engine. Components are set up with the state and add-on
 * event channels, and GeckoAddonsApi is registered the way the browser API registers it. Packages
 * are built on the fly as zip files in the cache directory. Store add-ons are served from a local
 * HTTP server and held in AddonStore, so search and install run without the network. The tests
 * check reply lists, error replies, action and icon events sent to Dart, and the auto-update
 * setting; tearDown drops the components and shuts the engine provider down.
 */
package eu.pelnotra.flutter_mozilla_components.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.EngineProvider
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonStoreApp
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonStoreInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonUpdateAttemptInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAddonEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAddonsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import io.flutter.embedding.engine.FlutterEngine
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import mozilla.components.feature.addons.Addon
import mozilla.components.feature.addons.AddonStore
import mozilla.components.support.base.log.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GeckoAddonsApiTest {
    private val app = RuntimeEnvironment.getApplication()
    private val engine = FlutterEngine(app)
    private val dart = Dart(engine, null)
    private val messenger = engine.dartExecutor.binaryMessenger
    /**
     * The Gecko add-on id written into each package's manifest and used to address the add-on in
     * calls.
     */
    private val id = "dark@example.org"

    @Before
    fun setUp() {
        val profile = ProfileContext(app, "work")
        GlobalComponents.setUp(
            profile, GeckoStateEvents(messenger), null, null, GeckoAddonEvents(messenger), null, null, null,
            Log.Priority.DEBUG, null, null, null, null, GlobalComponents.ComponentsMode.FULL,
        )
        // As GeckoBrowserApiImpl.setupGeckoEngine registers it.
        GeckoAddonsApi.setUp(messenger, GeckoAddonsApiImpl(profile))
    }

    @After
    fun tearDown() {
        GlobalComponents.tearDown()
        EngineProvider.shutdown()
    }

    private fun call(method: String, vararg args: Any?) =
        dart.call("dev.flutter.pigeon.flutter_mozilla_components.GeckoAddonsApi.$method", args.toList()) as List<*>

    /**
     * Expects a reply holding exactly one AddonInfo and fails on anything else.
     */
    private fun info(method: String, vararg args: Any?) = call(method, *args).single() as AddonInfo

    /** An add-on package with a toolbar button, as a file: URI. */
    private fun xpi(version: String, id: String = this.id): String {
        // xpi always writes the same file, so a later call overwrites the package an earlier
        // install came from.
        val file = File(app.cacheDir, "dark.xpi")
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("manifest.json"))
            zip.write(
                """{"name": "Dark Reader", "version": "$version", "browser_specific_settings": {"gecko": {"id": "$id"}},
                "browser_action": {"default_title": "Dark", "default_icon": {"16": "small.png", "48": "icon.png"}}}""".toByteArray(),
            )
            zip.putNextEntry(ZipEntry("icon.png"))
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, zip)
        }
        return Uri.fromFile(file).toString()
    }

    @Test
    fun anAddonFromAFileIsInstalledListedChangedAndUninstalledThroughItsChannels() {
        assertEquals(listOf(null), call("installAddon", xpi("1.0")))

        val listed = call("getAddons", false).single() as List<*>
        // Installed, enabled, from a local file and so kept out of auto-updates.
        val expected = listOf(id, "Dark Reader", null, "1.0", "", "", null, true, true, false, false, false, true)
        assertEquals(listOf(expected), listed.map { (it as AddonInfo).toList() })
        assertEquals(expected, info("getAddonById", id, false).toList())

        // Each change replies with the add-on's updated info. The final read shows all three
        // changes held together.
        assertFalse(info("disableAddon", id).enabled)
        assertTrue(info("enableAddon", id).enabled)
        assertTrue(info("setAddonPinned", id, true).pinned)
        assertTrue(info("setAddonAllowedInPrivateBrowsing", id, true).allowedInPrivateBrowsing)
        assertTrue(info("getAddonById", id, true).run { pinned && enabled && allowedInPrivateBrowsing })

        assertEquals(listOf(null), call("uninstallAddon", id))
        // After uninstall, a lookup replies null rather than an error, and the list is empty.
        assertEquals(listOf(null), call("getAddonById", id, true))
        assertEquals(listOf(emptyList<Any>()), call("getAddons", true))
    }

    @Test
    fun aStoreAddonIsFoundAndInstalledFromItsDownloadUrlWithAutoUpdate() {
        val storeId = "dark-store@example.org"
        // Builds the package under the store id and reads its bytes for the server to serve.
        val xpi = File(Uri.parse(xpi("1.0", storeId)).path!!).readBytes()
        // Serves the package at /dark.xpi and answers 404 with an empty body for any other path.
        val server = LocalHttpServer { if (it.requestURI.path == "/dark.xpi") 200 to xpi else 404 to ByteArray(0) }
        val detailUrl = server.url("/android/addon/$storeId/")
        // Two add-ons are held for the android app, and only the one named Dark Reader should
        // match the search "dark".
        AddonStore.hold(Addon(storeId, "1.0", server.url("/dark.xpi"), detailUrl, translatableName = mapOf("en-US" to "Dark Reader")), "android")
        AddonStore.hold(Addon("tabs@example.org", "1.0", translatableName = mapOf("en-US" to "Tab Counter")), "android")
        try {
            val found = call("searchAddons", "dark", AddonStoreApp.ANDROID, 1L, 10L).single() as List<*>
            assertEquals(listOf(storeId), found.map { (it as AddonInfo).id })
            // The detail URL resolves to the held add-on's store info.
            assertEquals(storeId, (call("getAddonStoreInfo", detailUrl).single() as AddonStoreInfo).id)

            assertEquals(listOf(null), call("installAddon", server.url("/dark.xpi")))
            // Installed from the store, not from a local file: auto-update is on.
            val installed = info("getAddonById", storeId, true)
            assertEquals(listOf(true, true, false), listOf(installed.installed, installed.isAutoUpdateEnabled, installed.isLocalInstalled))

            val failed = call("installAddon", server.url("/missing.xpi"))
            // A failed download replies with an error list whose message names the HTTP status.
            assertTrue(failed[1].toString(), failed[1].toString().contains("HTTP 404"))
        } finally {
            // Closed in finally, so the server stops even when an assertion fails.
            server.close()
        }
    }

    @Test
    fun anUnknownAddonOrPackageGetsAnErrorReply() {
        // An error reply is code, message and details, and details is null here.
        assertEquals(listOf("addon-not-found", "No add-on $id is installed", null), call("enableAddon", id))
        assertEquals(listOf("addon-not-found", "No add-on $id is installed", null), call("uninstallAddon", id))
        // A package that cannot be read fails the install.
        val failed = call("installAddon", "file:///nowhere/missing.xpi")
        assertEquals(3, failed.size)
        // The error message names the path that could not be read.
        assertTrue(failed[1].toString(), failed[1].toString().contains("/nowhere/missing.xpi"))
    }

    @Test
    fun theActionOfAnEnabledExtensionReachesDartWithItsIconAndGoesWhenItIsDisabled() {
        call("installAddon", xpi("1.0"))
        call("disableAddon", id)
        // Install, then disable, then wait so the events posted in between reach Dart.
        Dart.settle(100)

        val prefix = "dev.flutter.pigeon.flutter_mozilla_components.GeckoAddonEvents."
        val events = dart.events().filter { it.startsWith(prefix) }.map { it.removePrefix(prefix) }
        assertEquals(3, events.size)
        // The first event adds the toolbar action with the manifest's default_title.
        assertTrue(events[0], events[0].matches(Regex("""onUpsertWebExtensionAction \[\d+, "$id", WebExtensionActionType.BROWSER, WebExtensionData\("Dark", null, true\)]""")))
        // The icon, at 128 px.
        assertTrue(events[1].take(120), events[1].matches(Regex("""onUpdateWebExtensionIcon \[\d+, "$id", WebExtensionActionType.BROWSER, \[.*]]""")))
        // Parses the byte list that ends the event back into bytes. The package holds a 48 px
        // icon, yet the decoded icon is 128 px wide, so it is scaled.
        val icon = events[1].substringAfterLast('[').removeSuffix("]]").split(", ").map { it.toByte() }.toByteArray()
        assertEquals(128, BitmapFactory.decodeByteArray(icon, 0, icon.size).width)
        // Disabling the add-on removes its action.
        assertTrue(events[2], events[2].matches(Regex("""onRemoveWebExtensionAction \[\d+, "$id", WebExtensionActionType.BROWSER]""")))
    }

    @Test
    fun autoUpdateIsOnUntilItIsTurnedOff() {
        // Auto-update is on before any call sets it.
        assertEquals(listOf(true), call("getAutoUpdateEnabled"))
        assertEquals(listOf(null), call("setAutoUpdateEnabled", false))
        assertEquals(listOf(false), call("getAutoUpdateEnabled"))
    }

    @Test
    fun anAddonFromAFileIsNotUpdatedFromItsPackageAndTheAttemptIsKept() {
        call("installAddon", xpi("1.0"))
        // The package file is overwritten with version 2.0 after 1.0 was installed from it.
        xpi("2.0")

        val attempt = call("updateAddon", id).single() as AddonUpdateAttemptInfo
        // Even so, the update reports no update available and 1.0 stays, because an add-on
        // installed from a file is not updated from its package.
        assertEquals(listOf(id, "no_update_available", null), listOf(attempt.addonId, attempt.status, attempt.errorMessage))
        assertEquals("1.0", info("getAddonById", id, true).version)
        // getLastUpdateAttempt replies with the same attempt, field for field.
        assertEquals(attempt.toList(), (call("getLastUpdateAttempt", id).single() as AddonUpdateAttemptInfo).toList())
    }
}
