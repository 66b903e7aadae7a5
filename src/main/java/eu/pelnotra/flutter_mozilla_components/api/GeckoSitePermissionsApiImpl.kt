package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.pigeons.SitePermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import mozilla.components.concept.engine.permission.SitePermissions as MozillaSitePermissions
import mozilla.components.concept.engine.permission.SitePermissions.AutoplayStatus
import mozilla.components.concept.engine.permission.SitePermissions.Status

/**
 * Reads, saves and deletes the permissions of a site in the profile's permission storage. The flag
 * that comes with each call is handed on to the storage as its private flag.
 */
class GeckoSitePermissionsApiImpl {
  companion object {
    /** Shared by all instances; one failing call does not cancel the others. */
    val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
  }

  val components: Components
    get() = checkNotNull(GlobalComponents._components) { "The browser components are not set up" }

  // The shrunk build runs these three as the coroutine bodies of AddonManagerGetAddons2 (3; 5, then 4;
  // 2); until that file builds, they do the same here.

  suspend fun getSitePermissions(site: String, persisted: Boolean, callback: (Result<SitePermissions?>) -> Unit) =
    callback(runCatching {
      withContext(Dispatchers.IO) { components.core.permissionStorage.findSitePermissionsBy(site, persisted) }
        ?.toPigeonSitePermissions()
    })

  suspend fun setSitePermissions(permissions: SitePermissions, inPrivate: Boolean, callback: (Result<Unit>) -> Unit) =
    callback(runCatching {
      withContext(Dispatchers.IO) {
        val storage = components.core.permissionStorage
        val existing = storage.findSitePermissionsBy(permissions.origin, inPrivate)
        val updated = permissions.toMozillaSitePermissions(existing)
        if (existing != null) storage.updateSitePermissions(updated, inPrivate) else storage.add(updated, inPrivate)
      }
    })

  suspend fun deleteSitePermissions(site: String, persisted: Boolean, callback: (Result<Unit>) -> Unit) =
    callback(runCatching {
      withContext(Dispatchers.IO) {
        val storage = components.core.permissionStorage
        storage.findSitePermissionsBy(site, persisted)?.let { storage.deleteSitePermissions(it, persisted) }
        Unit
      }
    })
}

fun MozillaSitePermissions.toPigeonSitePermissions() = SitePermissions(
  origin, location.id.toLong(), notification.id.toLong(), microphone.id.toLong(), camera.id.toLong(),
  autoplayAudible.id.toLong(), autoplayInaudible.id.toLong(), localStorage.id.toLong(), mediaKeySystemAccess.id.toLong(),
  savedAt,
)

/** The permissions Dart gave, over those stored for the site ([existing]), which keep their time of saving. */
fun SitePermissions.toMozillaSitePermissions(existing: MozillaSitePermissions?) = MozillaSitePermissions(
  origin, Status.of(location), Status.of(notification), Status.of(microphone), Status.of(camera),
  AutoplayStatus.of(autoplayAudible), AutoplayStatus.of(autoplayInaudible), Status.of(localStorage),
  Status.of(mediaKeySystemAccess), existing?.savedAt ?: System.currentTimeMillis(),
)
