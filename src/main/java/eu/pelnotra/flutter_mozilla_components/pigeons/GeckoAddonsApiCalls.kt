/*
 * Each call turns a callback-based operation of the add-on manager into a suspending one with
 * suspendCoroutine, or wraps its work in runCatching, so that a failure reaches Dart as a failed
 * Result. Enabling, disabling, private browsing and pinning go through addonInfo, which hands the
 * changed add-on to AddonInfoCallback with a number. Updates go through runUpdate, which records
 * each attempt with saveUpdateAttempt. impl.prefs holds the pinned ids and the global auto-update
 * switch.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.AddonInfoCallback
import eu.pelnotra.flutter_mozilla_components.api.GeckoAddonsApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoAddonsApiImplRunManagedAddonUpdate
import eu.pelnotra.flutter_mozilla_components.api.PINNED_ADDON_IDS
import eu.pelnotra.flutter_mozilla_components.api.getAddonById
import eu.pelnotra.flutter_mozilla_components.api.toPigeon
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import mozilla.components.feature.addons.Addon
import mozilla.components.feature.addons.update.AddonUpdater
import mozilla.components.feature.addons.update.DefaultAddonUpdater.UpdateAttempt
import mozilla.components.support.webextensions.WebExtensionSupport

// The add-ons API's calls as GeckoAddonsMessageHandler makes them: each one that takes a callback
// replies through it; the others return what withInstalledAddon sends.

suspend fun uninstallAddon(impl: GeckoAddonsApiImpl, addon: Addon): Any? {
    // Suspends until the uninstall succeeds. An error resumes with its exception, so the
    // local-file mark is cleared only after a successful uninstall.
    suspendCoroutine { continuation ->
        impl.components.core.addonManager.uninstallAddon(addon, { continuation.resume(Unit) }, continuation::resumeWithException)
    }
    impl.clearLocalFileInstalledAddon(addon.id)
    return null
}

/**
 * The numbers 0, 1 and 2 given to addonInfo here and below go to AddonInfoCallback as its classId.
 */
suspend fun enableAddon(impl: GeckoAddonsApiImpl, addon: Addon): Any? =
    impl.addonInfo(0) { onSuccess, onError -> impl.components.core.addonManager.enableAddon(addon, onSuccess, onError) }

suspend fun disableAddon(impl: GeckoAddonsApiImpl, addon: Addon): Any? =
    impl.addonInfo(1) { onSuccess, onError -> impl.components.core.addonManager.disableAddon(addon, onSuccess, onError) }

suspend fun setAddonAllowedInPrivateBrowsing(impl: GeckoAddonsApiImpl, addon: Addon, allowed: Boolean): Any? =
    impl.addonInfo(2) { onSuccess, onError ->
        impl.components.core.addonManager.setAddonAllowedInPrivateBrowsing(addon, allowed, onSuccess, onError)
    }

/**
 * The preference is written first. The add-on is then passed straight to onSuccess with no add-on
 * manager call, so onError is never used and the failure branch of addonInfo does not run.
 */
suspend fun setAddonPinned(impl: GeckoAddonsApiImpl, addon: Addon, enabled: Boolean): Any? {
    impl.setIdInPrefs(PINNED_ADDON_IDS, addon.id, enabled)
    return impl.addonInfo(2) { onSuccess, _ -> onSuccess(addon) }
}

/** An add-on installed from a local file has no store to update from: the attempt finds no update. */
fun updateLocalAddon(impl: GeckoAddonsApiImpl, id: String): Any? = impl.saveUpdateAttempt(id, AddonUpdater.Status.NoUpdateAvailable)

/**
 * Runs the toolbar action directly, and nothing goes back to Dart.
 */
suspend fun invokeAddonAction(impl: GeckoAddonsApiImpl, id: String, type: WebExtensionActionType) {
    impl.components.core.webExtensionToolbarFeature.invoke(id, type)
}

/**
 * The result is null when no attempt was stored for the id.
 */
suspend fun getLastUpdateAttempt(impl: GeckoAddonsApiImpl, id: String, callback: (Result<Any?>) -> Unit) =
    callback(runCatching { impl.updateAttemptStorage.findUpdateAttemptBy(id)?.toPigeon() })

suspend fun getAddons(
    impl: GeckoAddonsApiImpl,
    allowCache: Boolean,
    callback: (Result<Any?>) -> Unit
) {
    // Any exception from fetching or converting add-ons becomes a failure result, so the
    // callback runs exactly once either way.
    val result = runCatching {
        // For each add-on, the auto-update and local-file state is looked up by its id as it is
        // converted.
        impl.components.core.addonManager.getAddons(allowCache = allowCache).map { addon ->
            addon.toPigeon(
                impl.context,
                impl.isAutoUpdateEffectivelyEnabledForAddon(addon.id),
                impl.isLocalFileInstalledAddon(addon.id),
                null,
            )
        }
    }

    callback(result)
}

/**
 * A failure anywhere in runUpdate becomes a failed Result.
 */
suspend fun updateAddon(impl: GeckoAddonsApiImpl, id: String, callback: (Result<Any?>) -> Unit) =
    callback(runCatching { impl.runUpdate(id) })

suspend fun installAddon(impl: GeckoAddonsApiImpl, sourceUri: String, isLocalFile: Boolean, callback: (Result<Any?>) -> Unit) =
    impl.performAddonInstall(sourceUri, isLocalFile, callback)

/** Updates now every installed add-on that auto-update is in effect for. */
suspend fun checkForUpdates(impl: GeckoAddonsApiImpl, callback: (Result<Any?>) -> Unit) = callback(runCatching {
    // Only installed add-ons are updated, one after another. The first update that throws stops
    // the rest and fails the whole result. On success the callback gets Unit, and the attempts are
    // not returned.
    impl.components.core.addonManager.getAddons()
        .filter { it.installedState != null && impl.isAutoUpdateEffectivelyEnabledForAddon(it.id) }
        .forEach { impl.runUpdate(it.id) }
})

/** The store's recommended add-ons, at most 50. */
suspend fun getStoreAddons(impl: GeckoAddonsApiImpl, app: AddonStoreApp, limit: Long, callback: (Result<Any?>) -> Unit) =
    callback(runCatching { impl.fetchAddonListings(null, app, 1, limit.toInt().coerceIn(1, 50), "users", "recommended") })

/**
 * impl.getAddonById replies through the callback itself.
 */
suspend fun getAddonById(impl: GeckoAddonsApiImpl, id: String, localInstalledOnly: Boolean, callback: (Result<Any?>) -> Unit) =
    impl.getAddonById(id, localInstalledOnly, callback)

suspend fun getAddonStoreInfo(impl: GeckoAddonsApiImpl, url: String, callback: (Result<Any?>) -> Unit) =
    callback(runCatching { impl.fetchAddonStoreInfo(url) })

/**
 * The page and the size are only truncated to Int, with no clamping: a pageSize of 100 is sent as
 * 100.
 */
suspend fun searchAddons(impl: GeckoAddonsApiImpl, query: String, app: AddonStoreApp, page: Long, pageSize: Long, callback: (Result<Any?>) -> Unit) =
    callback(runCatching { impl.fetchAddonListings(query, app, page.toInt(), pageSize.toInt(), "relevance", "") })

/** Turns auto-update on or off for all add-ons, and registers each installed one again. */
suspend fun setAutoUpdateEnabled(impl: GeckoAddonsApiImpl, enabled: Boolean, callback: (Result<Any?>) -> Unit) = callback(runCatching {
    // apply writes to disk later, but it updates the in-memory value at once, so the registrations
    // below see the new setting.
    impl.prefs.edit().putBoolean(GeckoAddonsApiImpl.AUTO_UPDATE_ENABLED, enabled).apply()
    // Each installed extension id is registered again under the new setting.
    WebExtensionSupport.installedExtensions.keys.forEach(impl::updateAddonAutoUpdateRegistration)
})

/** The AddonInfo that a change of the add-on manager reports, through AddonInfoCallback. */
private suspend fun GeckoAddonsApiImpl.addonInfo(
    classId: Int,
    change: (onSuccess: (Addon) -> Unit, onError: (Throwable) -> Unit) -> Unit,
): AddonInfo? = suspendCoroutine { continuation ->
    change(AddonInfoCallback(continuation::resumeWith, this, classId), continuation::resumeWithException)
}

/** Updates the add-on from the store, and keeps and returns the attempt. */
private suspend fun GeckoAddonsApiImpl.runUpdate(id: String): AddonUpdateAttemptInfo {
    // The updater reports its status through a callback and not by throwing, so this waits for
    // that status.
    val status = suspendCoroutine { continuation -> components.core.addonManager.updateAddon(id, continuation::resume) }
    // The managed update runs only after the store update has reported.
    GeckoAddonsApiImplRunManagedAddonUpdate().runManagedAddonUpdate(this, id)
    return saveUpdateAttempt(id, status)
}

/**
 * The attempt is stamped with the current time, stored, replacing any earlier one, and then
 * converted.
 */
private fun GeckoAddonsApiImpl.saveUpdateAttempt(id: String, status: AddonUpdater.Status) =
    UpdateAttempt(id, Date(), status).also(updateAttemptStorage::saveOrUpdate).toPigeon()
