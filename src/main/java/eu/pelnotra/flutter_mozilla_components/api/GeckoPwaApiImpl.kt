// Placeholder: only the members that the pigeons/ files call, so that they compile. Its own issue
// gives it its body; no channel reaches it before then.
package eu.pelnotra.flutter_mozilla_components.api

import kotlinx.coroutines.CoroutineScope
import mozilla.components.support.base.log.logger.Logger

class GeckoPwaApiImpl {
  companion object {
    val coroutineScope: CoroutineScope get() = TODO("web apps")
  }

  val logger = Logger("GeckoPwaApiImpl")

  fun installWebApp(tabId: String?, language: String?, profileUuid: String, contextId: String?, callback: (Result<Any?>) -> Unit): Unit = TODO("web apps")
  fun getInstalledWebApps(callback: (Result<Any?>) -> Unit): Unit = TODO("web apps")
  fun installBasicShortcut(tabId: String?, language: String?, profileUuid: String, contextId: String?, callback: (Result<Any?>) -> Unit): Unit = TODO("web apps")
}
