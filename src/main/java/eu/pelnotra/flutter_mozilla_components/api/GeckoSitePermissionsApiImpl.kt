// Placeholder: only the members that the pigeons/ files call, so that they compile. Its own issue
// gives it its body; no channel reaches it before then.
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.SitePermissions
import kotlinx.coroutines.CoroutineScope

class GeckoSitePermissionsApiImpl {
  companion object {
    val coroutineScope: CoroutineScope get() = TODO("site permissions")
  }

  fun getSitePermissions(site: String, persisted: Boolean, callback: (Result<SitePermissions?>) -> Unit): Unit = TODO("site permissions")
  fun setSitePermissions(permissions: SitePermissions, inPrivate: Boolean, callback: (Result<SitePermissions?>) -> Unit): Unit = TODO("site permissions")
  fun deleteSitePermissions(site: String, persisted: Boolean, callback: (Result<Unit>) -> Unit): Unit = TODO("site permissions")
}
