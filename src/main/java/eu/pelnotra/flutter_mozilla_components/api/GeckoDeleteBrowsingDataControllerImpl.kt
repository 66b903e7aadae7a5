package eu.pelnotra.flutter_mozilla_components.api

import android.net.Uri
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.selector.findTabOrCustomTab
import mozilla.components.concept.engine.Engine.BrowsingData

/**
 * Deletes the browsing data that Dart names. Each deletion returns once the data is gone, and the
 * handler replies then.
 */
class GeckoDeleteBrowsingDataControllerImpl {
  companion object {
    /** Shared by all instances; one failing deletion does not cancel the others. */
    val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
  }

  val components: Components
    get() = checkNotNull(GlobalComponents._components) { "The browser components are not set up" }

  /** Dart gives no range: every download leaves the list. */
  suspend fun deleteDownloadsInRange() = components.core.store.dispatch(DownloadAction.RemoveAllDownloadsAction)

  suspend fun deleteBrowsingHistory() = components.core.historyStorage.deleteEverything()

  /** Dart gives no range: the whole history goes. */
  suspend fun deleteBrowsingHistoryRange() = deleteBrowsingHistory()

  suspend fun deleteCookies() = clearData(BrowsingData.select(BrowsingData.COOKIES))

  suspend fun deleteSitePermissions() = components.core.permissionStorage.deleteAllSitePermissions()

  /**
   * The tab's engine session closes, and with it what the engine kept of the tab (its history and
   * page state); the tab stays, and its next load starts a new session.
   */
  suspend fun deleteTabState(sessionId: String) {
    val store = components.core.store
    val session = store.state.findTabOrCustomTab(sessionId)?.engineState?.engineSession ?: return
    store.dispatch(EngineAction.UnlinkEngineSessionAction(sessionId))
    session.close()
  }

  /** As the other form, and the cookies and storage of the sites at [origins] go too. */
  suspend fun deleteTabState(sessionId: String, origins: List<String>) {
    deleteTabState(sessionId)
    for (origin in origins) {
      clearData(BrowsingData.select(BrowsingData.COOKIES, BrowsingData.DOM_STORAGES), Uri.parse(origin).host ?: origin)
    }
  }

  /** Returns once the engine has cleared the data, or throws what it failed with. */
  private suspend fun clearData(data: BrowsingData, host: String? = null) = suspendCoroutine { continuation ->
    components.core.engine.clearData(
      data, host, onSuccess = { continuation.resume(Unit) }, onError = { continuation.resumeWithException(it) },
    )
  }
}
