// Placeholder: only the members that the files in the build call (pigeons/, and the sync and app
// link bodies beside the add-on ones in GeckoAddonsApiImplGetAddons.kt and
// GeckoAddonsApiImplInstallAddon.kt), so that they compile. Its own issue gives it its body; no
// channel reaches it before then.
package eu.pelnotra.flutter_mozilla_components.api

import android.content.Context
import android.content.SharedPreferences
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.components.Core
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonStoreApp
import kotlinx.coroutines.CoroutineScope

class GeckoAddonsApiImpl {
  val scope: CoroutineScope get() = TODO("add-ons")
  val prefs: SharedPreferences get() = TODO("add-ons")
  val context: Context get() = TODO("add-ons")
  val components: Components get() = TODO("add-ons")

  fun isLocalFileInstalledAddon(id: String): Boolean = TODO("add-ons")
  fun isAutoUpdateEffectivelyEnabledForAddon(id: String): Boolean = TODO("add-ons")
  fun performAddonInstall(url: String, isLocalFile: Boolean, callback: (Result<Any?>) -> Unit): Unit = TODO("add-ons")

  fun fetchAddonListings(query: String?, app: AddonStoreApp?, page: Int, pageSize: Int, machineName: String, sortType: String): Any? = TODO("add-ons")

  fun withInstalledAddon(id: String, callback: (Result<Any?>) -> Unit, block: (Any) -> Any?): Unit = TODO("add-ons")
}

internal val Core.addonManager: AddonManagerPlaceholder get() = TODO("add-ons")

internal class AddonManagerPlaceholder {
  suspend fun getAddons(allowCache: Boolean): List<AddonPlaceholder> = TODO("add-ons")
}

internal class AddonPlaceholder(val id: String) {
  fun toPigeon(context: Context, autoUpdate: Boolean, localFile: Boolean, storeInfo: Any?): Any = TODO("add-ons")
}
