// Placeholder: only the members that the pigeons/ files call, so that they compile. Its own issue
// gives it its body; no channel reaches it before then.
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.pigeons.SitePermissions
import kotlinx.coroutines.CoroutineScope

class GeckoSitePermissionsApiImpl {
  val components: Components get() = TODO("site permissions")

  companion object {
    val coroutineScope: CoroutineScope get() = TODO("site permissions")
  }

  fun getSitePermissions(site: String, persisted: Boolean, callback: (Result<SitePermissions?>) -> Unit): Unit = TODO("site permissions")
  fun setSitePermissions(permissions: SitePermissions, inPrivate: Boolean, callback: (Result<SitePermissions?>) -> Unit): Unit = TODO("site permissions")
  fun deleteSitePermissions(site: String, persisted: Boolean, callback: (Result<Unit>) -> Unit): Unit = TODO("site permissions")
}

// For AddonManagerGetAddons2 bodies 2–5 to build.
fun SitePermissions.toMozillaSitePermissions(stored: mozilla.components.concept.engine.permission.SitePermissions?): mozilla.components.concept.engine.permission.SitePermissions = TODO("site permissions")
fun mozilla.components.concept.engine.permission.SitePermissions.toPigeonSitePermissions(): SitePermissions = TODO("site permissions")
