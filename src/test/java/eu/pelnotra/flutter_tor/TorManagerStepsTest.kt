/*
 * Four Robolectric checks of helper extensions on library types. checkForFormData on a tab tells
 * its engine session's observers the outcome: false on an open session, the exception message once
 * the session is closed, and nothing for a null tab. A remote-tabs snapshot lists each tab's pages
 * last first. deleteShareCache empties the share cache and tolerates a missing one.
 * expandBottomSheet leaves a dialog's sheet expanded.
 */
package eu.pelnotra.flutter_tor

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.EngineState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.storage.sync.RemoteTabsStorage
import mozilla.components.browser.storage.sync.SyncClient
import mozilla.components.browser.storage.sync.Tab
import mozilla.components.browser.storage.sync.TabEntry
import mozilla.components.concept.engine.EngineSession
import mozilla.components.feature.downloads.temporary.TemporaryDownloadFeature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.geckoview.GeckoRuntime
import org.mozilla.geckoview.GeckoRuntimeSettings
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TorManagerStepsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun formDataCheckTellsTheSessionObserversItsOutcome() = runBlocking {
        // A real engine session on a fresh GeckoRuntime, so the check runs against the session's
        // own state.
        val session = GeckoEngineSession(GeckoRuntime.create(context, GeckoRuntimeSettings()))
        val told = ArrayList<Any>()
        session.register(object : EngineSession.Observer {
            override fun onCheckForFormData(containsFormData: Boolean, adjustPriority: Boolean) { told.add(containsFormData) }
            override fun onCheckForFormDataException(throwable: Throwable) { told.add(throwable.message!!) }
        })
        val tab = TabSessionState(content = ContentState("https://a.example/"), engineState = EngineState(session))
        // On an open session the observers hear false.
        tab.checkForFormData()
        session.close()
        // After close, the exception handler receives "The session is closed".
        tab.checkForFormData()
        (null as TabSessionState?).checkForFormData()
        // The null receiver adds nothing, leaving exactly these two entries.
        assertEquals(listOf(false, "The session is closed"), told)
    }

    @Test
    fun remoteTabsShowTheirLastPageFirst() = runBlocking {
        val storage = RemoteTabsStorage(context)
        storage.api.bridgedEngine().apply {
            // The local client is "phone"; the incoming record is the "laptop" client with one tab
            // whose urlHistory is a then b.
            prepareForSync("""{"id": "phone"}""")
            storeIncoming(listOf("""{"id": "laptop", "clientName": "Laptop", "tabs": [{"title": "T",
                "urlHistory": ["https://a.example/", "https://b.example/"], "icon": null, "lastUsed": 7, "inactive": false}]}"""))
            apply()
        }
        // The entries come back in reverse order of urlHistory, b first, with lastUsed 7 and
        // inactive false carried over.
        val entries = listOf(TabEntry("T", "https://b.example/", null), TabEntry("T", "https://a.example/", null))
        assertEquals(mapOf(SyncClient("laptop") to listOf(Tab(entries, 1, 7L, false))), storage.getSnapshot())
    }

    @Test
    fun shareCacheGoesAndAMissingOneIsNoError() = runBlocking {
        val feature = TemporaryDownloadFeature(context)
        // Runs before the cache folder exists and must not throw.
        feature.deleteShareCache()
        val cache = File(context.cacheDir, "mozac_share_cache")
        File(cache, "a/b.txt").apply { parentFile!!.mkdirs() }.writeText("x")
        File(cache, "c.txt").writeText("y")
        // Clears files and nested folders alike; the cache folder itself remains, since list()
        // returns an empty array rather than null.
        feature.deleteShareCache()
        assertEquals(0, cache.list()!!.size)
    }

    @Test
    fun bottomSheetOpensFully() = runBlocking {
        val dialog = BottomSheetDialog(context)
        // The dialog is never shown before its sheet is expanded and checked.
        dialog.expandBottomSheet()
        val sheet = dialog.findViewById<android.view.View>(com.google.android.material.R.id.design_bottom_sheet)!!
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).state)
    }
}
