// Placeholder: only the members that the pigeons/ files call, so that they compile. Its own issue
// gives it its body; no channel reaches it before then.
package eu.pelnotra.flutter_mozilla_components.api

import kotlinx.coroutines.CoroutineScope

class GeckoDeleteBrowsingDataControllerImpl {
  companion object {
    val coroutineScope: CoroutineScope get() = TODO("delete browsing data")
  }

  fun deleteDownloadsInRange(): Unit = TODO("delete browsing data")
  fun deleteBrowsingHistory(): Unit = TODO("delete browsing data")
  fun deleteBrowsingHistoryRange(): Unit = TODO("delete browsing data")
  fun deleteCookies(): Unit = TODO("delete browsing data")
  fun deleteSitePermissions(): Unit = TODO("delete browsing data")
  fun deleteSiteStorage(): Unit = TODO("delete browsing data")
  fun deleteTabState(sessionId: String): Unit = TODO("delete browsing data")
  fun deleteTabState(sessionId: String, origins: List<String>): Unit = TODO("delete browsing data")
}
