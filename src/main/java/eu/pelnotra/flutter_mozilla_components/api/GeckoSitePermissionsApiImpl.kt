package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.pigeons.SitePermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import mozilla.components.concept.engine.permission.SitePermissions as MozillaSitePermissions
import mozilla.components.concept.engine.permission.SitePermissions.AutoplayStatus
import mozilla.components.concept.engine.permission.SitePermissions.Status
import mozilla.components.feature.addons.AddonManagerGetAddons2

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

  // The bodies are AddonManagerGetAddons2's: 3 reads, 5 sets (through 4, which adds or updates), 2
  // deletes.

  suspend fun getSitePermissions(site: String, persisted: Boolean, callback: (Result<SitePermissions?>) -> Unit) {
    AddonManagerGetAddons2(callback, this, site, persisted, 3).invoke(coroutineScope)
  }

  suspend fun setSitePermissions(permissions: SitePermissions, inPrivate: Boolean, callback: (Result<Unit>) -> Unit) {
    AddonManagerGetAddons2(permissions, callback, this, inPrivate, 5).invoke(coroutineScope)
  }

  suspend fun deleteSitePermissions(site: String, persisted: Boolean, callback: (Result<Unit>) -> Unit) {
    AddonManagerGetAddons2(callback, this, site, persisted, 2).invoke(coroutineScope)
  }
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
