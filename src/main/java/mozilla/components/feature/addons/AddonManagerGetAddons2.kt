/*
 * Runs one of several suspendable operations, chosen by an integer selector. The operations list
 * installed and featured add-ons, install an add-on from a URL, look up, delete, add or replace
 * stored site permissions, publish sync account state, and load a toolbar icon for an extension
 * action. Each instance holds three untyped argument slots and one boolean, and each operation
 * casts the slots to the types it expects, so the slot order must match the selector chosen at
 * construction. The set-permissions path builds a second instance with selector 4 to do its
 * add-or-update, and several paths report results or errors through callbacks.
 */
package mozilla.components.feature.addons

import android.content.Context

import androidx.window.core.WindowStrictModeException

import eu.pelnotra.flutter_mozilla_components.api.AddonEnableToggle
import eu.pelnotra.flutter_mozilla_components.api.GeckoAddonsApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoSitePermissionsApiImpl
import eu.pelnotra.flutter_mozilla_components.api.toMozillaSitePermissions
import eu.pelnotra.flutter_mozilla_components.api.toPigeonSitePermissions
import eu.pelnotra.flutter_mozilla_components.components.BackgroundServices
import eu.pelnotra.flutter_mozilla_components.ext.toWebPBytes
import eu.pelnotra.flutter_mozilla_components.feature.WebExtensionToolbarFeature
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSyncStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.SyncAccountInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.SyncEngineStatus
import eu.pelnotra.flutter_mozilla_components.pigeons.SyncEngineValue

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

import mozilla.components.browser.engine.gecko.webextension.GeckoWebExtension
import mozilla.components.concept.engine.permission.SitePermissions
import mozilla.components.concept.engine.webextension.Action
import mozilla.components.concept.sync.OAuthAccount
import mozilla.components.service.fxa.FirefoxAccount
import mozilla.components.service.fxa.SyncEngine
import mozilla.components.service.fxa.sync.WorkManagerSyncDispatcher
import mozilla.components.service.fxa.sync.getLastSynced
import mozilla.components.service.fxa.toSyncEngine
import mozilla.components.support.base.log.Log
import mozilla.components.support.webextensions.WebExtensionSupport

import org.mozilla.gecko.util.ThreadUtils

/**
 * Several coroutine bodies sharing one class; [classId] selects which one runs.
 */
class AddonManagerGetAddons2(
    private val firstArgument: Any?,
    private val secondArgument: Any?,
    private val thisRef: Any?,
    private val flag: Boolean,
    private val classId: Int,
) {

    /**
     * Fills the slots for selector 6: account goes into the first slot, services into the second,
     * events into thisRef, and needsReauth into flag.
     */
    constructor(
        account: OAuthAccount?,
        services: BackgroundServices,
        needsReauth: Boolean,
        events: GeckoSyncStateEvents,
    ) : this(account, services, events, needsReauth, 6)

    /**
     * Fills the slots for selector 0: the manager goes into thisRef and allowCache into flag, and
     * the other two slots stay null.
     */
    constructor(manager: AddonManager, allowCache: Boolean) : this(null, null, manager, allowCache, 0)

    /**
     * The scope parameter is not used by the dispatch. Any selector outside 0 to 6 falls through
     * to icon loading, so 7 or -1 both run loadBrowserActionIcon. Only getAddons returns a value;
     * the other operations return Unit.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return when (this.classId) {
            0 -> this.getAddons()
            1 -> this.installAddon()
            2 -> this.deleteSitePermissions()
            3 -> this.sitePermissionsLookup()
            4 -> this.addSitePermissions()
            5 -> this.setSitePermissions()
            6 -> this.syncAccountState()
            else -> this.loadBrowserActionIcon()
        }
    }

    /**
     * Waits for extension support to initialize and for pending add-on actions to finish before it
     * reads the installed extensions.
     */
    private suspend fun getAddons(): List<Addon> {
        val addonManager = thisRef as AddonManager
        try {
            WebExtensionSupport.initializationResult.await()
            addonManager.pendingAddonActions.awaitAll()

            // A read timeout is only passed when non-built-in extensions are installed.
            val readTimeout = if (WebExtensionSupport.installedExtensions.any {
                    // A value that is not a GeckoWebExtension throws ClassCastException here, and
                    // the outer catch wraps it.
                    !(it.value as GeckoWebExtension).nativeExtension.isBuiltIn
                }
            ) 3L else null

            // A failed featured fetch is logged and becomes an empty list, so installed add-ons
            // are still returned.
            val featuredAddons = try {
                val language = Locale.getDefault().language
                val currentTranslations = listOf(language)
                val addons = addonManager.addonsProvider.getFeaturedAddons(
                    allowCache = flag,
                    readTimeoutInSeconds = readTimeout,
                    language = language,
                )

                // Drops featured entries whose id is already installed, so each installed add-on
                // appears once. With installed "a" and featured "a" and "b", only "b" is kept.
                addons.filterNot {
                    WebExtensionSupport.installedExtensions.containsKey(it.id)
                }.map {
                    // Keeps only the translations for the default locale's language.
                    it.filterTranslations(currentTranslations)
                }
            } catch (throwable: Throwable) {
                Log.log(Log.Priority.WARN, "Addon", throwable, "Failed to get the featured add-ons")
                emptyList()
            }

            // Built-in extensions are left out, and each remaining extension is converted together
            // with its installed state.
            val list: List<Addon> =
                WebExtensionSupport
                    .installedExtensions
                    .filterNot { (it.value as GeckoWebExtension).nativeExtension.isBuiltIn }
                    .map {
                        Addon.newFromWebExtension(
                            it.value,
                            addonManager.toInstalledState(it.value),
                        )
                    }
            // Installed add-ons come first, followed by featured ones.
            return list + featuredAddons
        } catch (throwable: Throwable) {
            // Any failure here, including one from the awaits above, is rethrown wrapped in
            // WindowStrictModeException.
            throw WindowStrictModeException(throwable)
        }
    }

    /**
     * Expects the callback in the first slot, the API implementation in the second and the URL in
     * thisRef. The callback cast sits outside the try, so a wrong first slot throws out of invoke
     * instead of reaching the callback.
     */
    private suspend fun installAddon() {
        val callback = firstArgument as (Result<Unit>) -> Unit
        try {
            val impl = secondArgument as GeckoAddonsApiImpl
            val url = thisRef as String
            // Starts the install on the main dispatcher. Immediate mode runs the block inline when
            // the caller is already on the main thread.
            withContext(Dispatchers.Main.immediate) {
                // Success is reported from the install completion lambda, which marks an add-on
                // installed from a local file when flag is set; a failed install
                // reports its error, as does an exception thrown while starting it.
                impl.components.core.addonManager.installAddon(url, flag, { callback(Result.failure(it)) }, AddonEnableToggle(impl, flag, callback))
            }
        } catch (error: Throwable) {
            // A failed cast or an exception while starting the install reaches the callback as a
            // failure.
            callback(Result.failure(error))
        }
    }

    /**
     * Finds the stored permissions for the origin on IO and deletes them only if a record exists.
     * flag is passed as the second argument to every storage call in this class.
     */
    private suspend fun deleteSitePermissions() {
        val callback = firstArgument as (Result<Unit>) -> Unit
        val impl = secondArgument as GeckoSitePermissionsApiImpl
        try {
            val origin = thisRef as String
            val mozillaPermissions: SitePermissions? = withContext(Dispatchers.IO) {
                impl.components.core.permissionStorage.findSitePermissionsBy(origin, flag)
            }

            if (mozillaPermissions != null) {
                withContext(Dispatchers.IO) {
                    impl.components.core.permissionStorage.deleteSitePermissions(mozillaPermissions, flag)
                }
            }

            // Success is reported whether a record was deleted or none was stored.
            callback(Result.success(Unit))
        } catch (error: Exception) {
            // Only Exception is caught here; an Error propagates out of invoke.
            callback(Result.failure(error))
        }
    }

    private suspend fun sitePermissionsLookup() {
        // The callback takes a nullable result, so an origin with nothing stored is a success
        // carrying null, not a failure.
        val callback =
            firstArgument as (Result<eu.pelnotra.flutter_mozilla_components.pigeons.SitePermissions?>) -> Unit

        try {
            val impl = secondArgument as GeckoSitePermissionsApiImpl
            val origin = thisRef as String
            val mozillaPermissions: SitePermissions? = withContext(Dispatchers.IO) {
                impl.components.core.permissionStorage.findSitePermissionsBy(origin, flag)
            }

            val returnValue: eu.pelnotra.flutter_mozilla_components.pigeons.SitePermissions? =
                mozillaPermissions?.toPigeonSitePermissions()

            callback(Result.success(returnValue))
        } catch (error: Exception) {
            callback(Result.failure(error))
        }
    }

    /**
     * Has no try and no callback, so failures propagate to the caller. The first slot holds the
     * previously stored record and serves only as an existence test that picks update over add.
     */
    private suspend fun addSitePermissions() {
        val sitePermissions = thisRef as SitePermissions
        val existingPermissions = firstArgument as SitePermissions?
        val components = (secondArgument as GeckoSitePermissionsApiImpl).components

        val permStorage = components.core.permissionStorage
        if (existingPermissions != null) {
            permStorage.updateSitePermissions(sitePermissions, flag)
        } else {
            permStorage.add(sitePermissions, flag)
        }
    }

    /**
     * The slot order differs from the other callback paths: the implementation is in thisRef, the
     * callback in the second slot and the incoming permissions in the first.
     */
    private suspend fun setSitePermissions() {
        val impl = thisRef as GeckoSitePermissionsApiImpl
        val callback = secondArgument as (Result<Unit>) -> Unit
        val pigeonPermissions =
            firstArgument as eu.pelnotra.flutter_mozilla_components.pigeons.SitePermissions
        try {
            val mozillaPermissions: SitePermissions? = withContext(Dispatchers.IO) {
                impl.components.core.permissionStorage.findSitePermissionsBy(pigeonPermissions.origin, flag)
            }

            // Converts the incoming permissions with the existing record, which may be null, as
            // context.
            val sitePermissions = pigeonPermissions.toMozillaSitePermissions(mozillaPermissions)

            withContext(Dispatchers.IO) {
                // Runs the add-or-update through a nested instance on IO, placing the existing
                // record first, the implementation second and the new record in thisRef. Its
                // exceptions are caught below.
                AddonManagerGetAddons2(mozillaPermissions, impl, sitePermissions, flag, 4).invoke(this)
            }
            // Success is reported only after the add or update returns.
            callback(Result.success(Unit))
        } catch (error: Exception) {
            callback(Result.failure(error))
        }
    }

    /**
     * The profile is fetched only when an account exists, and that account must be a
     * FirefoxAccount.
     */
    private suspend fun syncAccountState() {
        val account = firstArgument as OAuthAccount?
        val profile = account?.let { (it as FirefoxAccount).getProfile(false) }
        val backgroundServices = secondArgument as BackgroundServices
        val context = backgroundServices.context

        // Reads engine toggles from the "syncEngines" preferences. Values that are not Boolean are
        // skipped.
        val engines: MutableMap<SyncEngine, Boolean> = mutableMapOf()
        context.getSharedPreferences(
            "syncEngines",
            Context.MODE_PRIVATE
        ).all.forEach { (key, value) ->
            if (value is Boolean) {
                engines[key.toSyncEngine()] = value
            }
        }

        // Signed in only when an account exists and flag (needsReauth) is false. flag is also passed
        // on unchanged as the third SyncAccountInfo field.
        val signedIn = account != null && !flag
        val syncManager = backgroundServices.accountManager.syncManager
        // Reports inactive when there is no sync manager or its dispatcher is absent.
        val isSyncActive: Boolean =
            (syncManager?.method as WorkManagerSyncDispatcher?)?.isSyncActive ?: false

        // Engines with no stored toggle default to enabled. The last-synced time is passed only
        // when it is positive and is otherwise null. For example, an account with flag true gives
        // signedIn false and a third field of true.
        val sync = SyncAccountInfo(
            signedIn,
            isSyncActive,
            flag,
            profile?.email,
            profile?.displayName,
            getLastSynced(backgroundServices.context)
                .takeIf { it > 0 },
            listOf(
                SyncEngineStatus(
                    SyncEngineValue.HISTORY,
                    engines[SyncEngine.History] ?: true,
                ),
                SyncEngineStatus(
                    SyncEngineValue.BOOKMARKS,
                    engines[SyncEngine.Bookmarks] ?: true,
                ),
                SyncEngineStatus(SyncEngineValue.TABS, engines[SyncEngine.Tabs] ?: true)
            )
        )

        // Compares with the last published state and stores the new one under authStateLock, so
        // two concurrent callers with equal state cannot both see a change.
        val hasAuthStateChanged = synchronized(backgroundServices.authStateLock) {
            if (backgroundServices.lastAuthState != sync) {
                backgroundServices.lastAuthState = sync

                true
            } else {
                false
            }
        }

        // Publishes only when the state differs from the last stored one.
        if (hasAuthStateChanged) {
            val geckoApi = thisRef as GeckoSyncStateEvents
            // The state is set on the UI thread with an empty completion.
            ThreadUtils.runOnUiThread {
                geckoApi.setState(sync) {}
            }
        }
    }

    private suspend fun loadBrowserActionIcon() {
        try {
            // A missing loader returns quietly, as does a null bitmap below, and in both cases no
            // icon is set.
            val loadIcon = (firstArgument as Action).loadIcon ?: return
            // Requests the icon at 128 pixels.
            val iconSize = 128
            val bitmap = loadIcon(iconSize) ?: return
            val feature = secondArgument as WebExtensionToolbarFeature
            val extensionId = thisRef as String
            // Here flag says whether it is a page action.
            val isPageAction = flag
            val iconBytes = bitmap.toWebPBytes(true, 100)

            // The icon is applied on the UI thread.
            ThreadUtils.runOnUiThread {
                feature.setIcon(extensionId, isPageAction, iconBytes)
            }
        } catch (error: Throwable) {
            // Any failure while loading or encoding is logged, and the icon is left unset.
            Log.log(
                Log.Priority.ERROR,
                "mozac-webextensions",
                error,
                "Failed to load browser action icon, falling back to default.",
            )
        }
    }
}
