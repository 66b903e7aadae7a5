/*
 * Tests the delete-browsing-data pigeon API against real components. setUpComponents builds them
 * on a fresh engine, and the controller is registered in init, before any test runs. Site data is
 * seeded through the Gecko runtime's storage controller as clear flags per host, then read back to
 * see which kinds a call removed. History, permissions, downloads and tab engine sessions are
 * checked in the components' storages and store. The last test shows the error reply once the
 * components are gone.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoDeleteBrowsingDataController
import eu.pelnotra.flutter_mozilla_components.pigeons.SitePermissions
import io.flutter.embedding.engine.FlutterEngine
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.browser.state.action.CustomTabListAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.selector.findTabOrCustomTab
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.state.createCustomTab
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.VisitType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.geckoview.StorageController.ClearFlags
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The delete-browsing-data channels, as GeckoBrowserApiImpl.setupGeckoEngine registers them. */
@RunWith(RobolectricTestRunner::class)
class GeckoDeleteBrowsingDataControllerTest {
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication())
    private val dart = Dart(engine, null)
    private val components = setUpComponents(engine)
    /**
     * The Gecko runtime's storage controller holds the per-host flags that the tests seed and
     * read.
     */
    private val storage = (components.core.engine as GeckoEngine).runtime.storageController

    /**
     * Registered in init, so each test instance's own engine has the channel before the test runs.
     */
    init {
        GeckoDeleteBrowsingDataController.setUp(engine.dartExecutor.binaryMessenger, GeckoDeleteBrowsingDataControllerImpl())
    }

    @After
    fun tearDown() = GlobalComponents.tearDown()

    /**
     * args stays null for calls that take no arguments.
     */
    private fun call(method: String, args: List<Any>? = null) =
        dart.call("dev.flutter.pigeon.flutter_mozilla_components.GeckoDeleteBrowsingDataController.$method", args) as List<*>

    /**
     * Builds a site permission for the origin with fixed values, converted to the storage type.
     * Only its origin matters to the tests.
     */
    private fun permissions(origin: String) = SitePermissions(origin, 0, 1, -1, 1, -1, 1, 0, 1, 0).toMozillaSitePermissions(null)

    @Test
    fun cookiesAndSiteStorageEachGoByThemselves() {
        // The host holds both flags. deleteCookies leaves only DOM_STORAGES, and deleteSiteStorage
        // then leaves 0.
        storage.storeSiteData("cookies.example", ClearFlags.COOKIES or ClearFlags.DOM_STORAGES)
        assertEquals(listOf(null), call("deleteCookies"))
        assertEquals(ClearFlags.DOM_STORAGES, storage.getSiteData("cookies.example"))
        assertEquals(listOf(null), call("deleteSiteStorage"))
        assertEquals(0L, storage.getSiteData("cookies.example"))
    }

    @Test
    fun historyPermissionsAndDownloadsAreEmptied() = runBlocking {
        val history = components.core.historyStorage
        // Both history deletions are tried in turn, each on a newly recorded visit that it must
        // remove.
        for (method in listOf("deleteBrowsingHistory", "deleteBrowsingHistoryRange")) {
            history.recordVisit("https://a.example/", PageVisit(VisitType.LINK))
            assertEquals(listOf(null), call(method))
            assertNull(method, history.getLatestHistoryMetadataForUrl("https://a.example/"))
        }

        val permissionStorage = components.core.permissionStorage
        permissionStorage.add(permissions("https://a.example"), false)
        // One permission is stored with false as the second argument and one with true, and a
        // single call removes both.
        permissionStorage.add(permissions("https://p.example"), true)
        assertEquals(listOf(null), call("deleteSitePermissions"))
        assertNull(permissionStorage.findSitePermissionsBy("https://a.example", false))
        assertNull(permissionStorage.findSitePermissionsBy("https://p.example", true))

        val store = components.core.store
        store.dispatch(DownloadAction.AddDownloadAction(DownloadState("https://a.example/file.zip")))
        assertEquals(listOf(null), call("deleteDownloadsInRange"))
        assertEquals(emptyMap<String, DownloadState>(), store.state.downloads)
    }

    @Test
    fun tabStateGoesWithTheSiteDataOfTheGivenOriginsAndTheNextLoadStartsAfresh() {
        val store = components.core.store
        // Each tab is added and loaded, so it has an engine session.
        val (a, b) = listOf("https://a.example/", "https://b.example/").map { url ->
            createCustomTab(url).also {
                store.dispatch(CustomTabListAction.AddCustomTabAction(it))
                components.useCases.sessionUseCases.loadUrl(url, it.id)
            }
        }
        val sessionOfA = store.state.findTabOrCustomTab(a.id)!!.engineState.engineSession as GeckoEngineSession
        storage.storeSiteData("a.example", ClearFlags.COOKIES)
        storage.storeSiteData("b.example", ClearFlags.COOKIES)

        // The arguments are the tab id and the origins whose site data goes with it.
        assertEquals(listOf(null), call("deleteTabStateForOrigins", listOf(a.id, listOf("https://a.example"))))
        assertNull(store.state.findTabOrCustomTab(a.id)!!.engineState.engineSession)
        // Tab a loses its engine session, and that session is closed.
        assertFalse(sessionOfA.geckoSession.isOpen)
        // Only a.example's cookies are cleared, and b.example keeps its flag.
        assertEquals(listOf(0L, ClearFlags.COOKIES), listOf(storage.getSiteData("a.example"), storage.getSiteData("b.example")))

        assertEquals(listOf(null), call("deleteTabState", listOf(b.id)))
        assertNull(store.state.findTabOrCustomTab(b.id)!!.engineState.engineSession)
        // deleteTabState drops b's session but leaves its site data alone.
        assertEquals(ClearFlags.COOKIES, storage.getSiteData("b.example"))

        components.useCases.sessionUseCases.loadUrl("https://a.example/news", a.id)
        // Loading again creates a new engine session for the tab.
        assertNotNull(store.state.findTabOrCustomTab(a.id)!!.engineState.engineSession)
    }

    @Test
    fun withoutComponentsADeletionRepliesAnError() {
        GlobalComponents.tearDown()
        assertEquals(listOf("IllegalStateException", "java.lang.IllegalStateException: The browser components are not set up"),
            call("deleteCookies").take(2))
        assertEquals("IllegalStateException", call("deleteSitePermissions").first())
    }
}
