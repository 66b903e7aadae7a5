// Placeholder: only the members that the pigeons/ files call, so that they compile. Its own issue
// gives it its body; no channel reaches it before then.
package eu.pelnotra.flutter_mozilla_components.api

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope

class GeckoAddonsApiImpl {
  val scope: CoroutineScope get() = TODO("add-ons")
  val prefs: SharedPreferences get() = TODO("add-ons")

  fun isLocalFileInstalledAddon(id: String): Boolean = TODO("add-ons")

  fun withInstalledAddon(id: String, callback: (Result<Any?>) -> Unit, block: (Any) -> Any?): Unit = TODO("add-ons")
}
