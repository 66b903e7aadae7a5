package eu.pelnotra.flutter_mozilla_components.api

import android.content.SharedPreferences
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonStoreApp
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonStoreInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.FlutterError
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mozilla.components.feature.addons.Addon
import mozilla.components.feature.addons.AddonManagerGetAddons2
import mozilla.components.feature.addons.AddonStore
import mozilla.components.feature.addons.update.DefaultAddonUpdater.UpdateAttemptStorage

/**
 * The add-ons API over the add-on manager of the profile's components, with the app's own add-on
 * preferences: auto-update (for all, and per add-on), the add-ons installed from a local file (never
 * updated from the store) and the pinned ones; store details are kept for an hour.
 */
class GeckoAddonsApiImpl(val context: ProfileContext) {
    val components: Components get() = GlobalComponents.ensureExternalComponents(context)

    val prefs by lazy { AddonStorageFactory(this, 1).invoke() as SharedPreferences }

    internal val updateAttemptStorage by lazy { AddonStorageFactory(this, 0).invoke() as UpdateAttemptStorage }

    /** Replies are sent from the main thread, as the channels need. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val storeInfoCache = ConcurrentHashMap<String, StoreInfoCacheEntry>()

    init {
        // Extension support starts with the API, so the actions of installed extensions reach Dart.
        components.core.addonManager
    }

    fun isLocalFileInstalledAddon(id: String) = id in prefs.getStringSet(LOCAL_FILE_ADDON_IDS, emptySet()).orEmpty()

    fun clearLocalFileInstalledAddon(id: String) = setIdInPrefs(LOCAL_FILE_ADDON_IDS, id, false)

    /** Puts the id in the preferences' set under [key], or takes it out; the set is written only on a change. */
    internal fun setIdInPrefs(key: String, id: String, present: Boolean) {
        val ids = prefs.getStringSet(key, emptySet()).orEmpty().toMutableSet()
        if (if (present) ids.add(id) else ids.remove(id)) {
            prefs.edit().putStringSet(key, ids).apply()
        }
    }

    /** Auto-update is on for all add-ons, and not turned off for this one nor kept off as a local-file add-on. */
    fun isAutoUpdateEffectivelyEnabledForAddon(id: String) = prefs.getBoolean(AUTO_UPDATE_ENABLED, true) &&
        !isLocalFileInstalledAddon(id) && prefs.getBoolean("$AUTO_UPDATE_ENABLED:$id", true)

    fun setAddonAutoUpdateEnabledForAddonInternal(id: String, enabled: Boolean) {
        prefs.edit().putBoolean("$AUTO_UPDATE_ENABLED:$id", enabled).apply()
        updateAddonAutoUpdateRegistration(id)
    }

    /** Registers the add-on for periodic updates when auto-update is in effect for it, and else takes it out. */
    fun updateAddonAutoUpdateRegistration(id: String) {
        val updater = components.core.addonUpdater
        if (isAutoUpdateEffectivelyEnabledForAddon(id)) updater.registerForFutureUpdates(id) else updater.unregisterForFutureUpdates(id)
    }

    /** What the store tells of the add-on with this id or page URL, or null when it has none. */
    suspend fun fetchAddonStoreInfo(addonId: String): AddonStoreInfo? {
        val now = System.currentTimeMillis()
        storeInfoCache[addonId]?.takeIf { now - it.timestampMs < STORE_INFO_MAX_AGE_MS }?.let { return it.value }
        return AddonStore.findAddon(addonId)?.toStoreInfo(context)?.also { storeInfoCache[addonId] = StoreInfoCacheEntry(it, now) }
    }

    /** Installs the package at [url]; the callback gets Unit once it is installed. */
    suspend fun performAddonInstall(url: String, isLocalFile: Boolean, callback: (Result<Any?>) -> Unit) {
        AddonManagerGetAddons2(callback, this, url, isLocalFile, 1).invoke(scope)
    }

    /** Runs [block] on the installed add-on with this id and sends its value, or an error when there is none. */
    fun withInstalledAddon(id: String, callback: (Result<Any?>) -> Unit, block: suspend (Addon) -> Any?) {
        scope.launch {
            callback(runCatching {
                val addon = components.core.addonManager.getAddonByID(id)
                    ?: throw FlutterError("addon-not-found", "No add-on $id is installed", null)
                block(addon)
            })
        }
    }

    /** A page of the store's listing for [app], of add-ons that match [query] (all without one). */
    fun fetchAddonListings(query: String?, app: AddonStoreApp?, page: Int, pageSize: Int, machineName: String, sortType: String): List<AddonInfo> =
        AddonStore.listAddons((app ?: AddonStoreApp.ANDROID).name.lowercase(), query, page, pageSize, machineName, sortType)
            .map { it.toPigeon(context, isAutoUpdateEffectivelyEnabledForAddon(it.id), isLocalFileInstalledAddon(it.id), null) }

    internal companion object {
        const val AUTO_UPDATE_ENABLED = "addon_auto_update_enabled"
        const val LOCAL_FILE_ADDON_IDS = "local_file_addon_ids"
        const val STORE_INFO_MAX_AGE_MS = 60 * 60 * 1000L
    }
}
