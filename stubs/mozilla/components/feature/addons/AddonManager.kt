// Replacement for Mozilla Android components' AddonManager (called members only): lists, installs,
// changes and updates add-ons through the engine's web extension runtime, keeping WebExtensionSupport
// current; the listing itself is body 0 of AddonManagerGetAddons2.
package mozilla.components.feature.addons

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import mozilla.components.concept.engine.webextension.WebExtension
import mozilla.components.concept.engine.webextension.WebExtensionRuntime
import mozilla.components.feature.addons.update.AddonUpdater
import mozilla.components.support.webextensions.WebExtensionSupport

class AddonManager(
    private val runtime: WebExtensionRuntime,
    val addonsProvider: AddonsProvider,
    private val addonUpdater: AddonUpdater,
) {
    /** Changes still running; a listing waits for them. */
    val pendingAddonActions: MutableSet<CompletableDeferred<Unit>> = ConcurrentHashMap.newKeySet()

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** The installed add-ons (built-in ones aside), then the featured ones not installed. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAddons(allowCache: Boolean = true): List<Addon> =
        coroutineScope { AddonManagerGetAddons2(this@AddonManager, allowCache).invoke(this) as List<Addon> }

    /** The installed add-on with this id. */
    suspend fun getAddonByID(id: String): Addon? {
        WebExtensionSupport.initializationResult.await()
        return WebExtensionSupport.installedExtensions[id]?.let { Addon.newFromWebExtension(it, toInstalledState(it)) }
    }

    fun toInstalledState(extension: WebExtension) = Addon.InstalledState(
        extension.id,
        extension.getMetadata()?.version.orEmpty(),
        extension.isEnabled(),
        extension.isAllowedInPrivateBrowsing(),
    )

    /** Installs the package at [url]; [fromFile] tells an install from a local file (the engine reads both alike). */
    @Suppress("UNUSED_PARAMETER")
    fun installAddon(url: String, fromFile: Boolean = false, onError: (Throwable) -> Unit = {}, onSuccess: (Addon) -> Unit) =
        change(onSuccess, onError) { done, failed -> runtime.installWebExtension(url, done, failed) }

    fun enableAddon(addon: Addon, onSuccess: (Addon) -> Unit = {}, onError: (Throwable) -> Unit = {}) =
        change(onSuccess, onError) { done, failed -> runtime.enableWebExtension(extensionOf(addon.id), done, failed) }

    fun disableAddon(addon: Addon, onSuccess: (Addon) -> Unit = {}, onError: (Throwable) -> Unit = {}) =
        change(onSuccess, onError) { done, failed -> runtime.disableWebExtension(extensionOf(addon.id), done, failed) }

    fun setAddonAllowedInPrivateBrowsing(
        addon: Addon,
        allowed: Boolean,
        onSuccess: (Addon) -> Unit = {},
        onError: (Throwable) -> Unit = {},
    ) = change(onSuccess, onError) { done, failed ->
        runtime.setAllowedInPrivateBrowsing(extensionOf(addon.id), allowed, done, failed)
    }

    fun uninstallAddon(addon: Addon, onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = {}) =
        pending({ _: Unit -> onSuccess() }, onError) { done, failed ->
            runtime.uninstallWebExtension(extensionOf(addon.id), {
                WebExtensionSupport.markExtensionAsUninstalled(addon.id)
                addonUpdater.unregisterForFutureUpdates(addon.id)
                done(Unit)
            }, failed)
        }

    /** Updates the installed add-on with this id from where it came. */
    fun updateAddon(id: String, onFinish: (AddonUpdater.Status) -> Unit) {
        val extension = WebExtensionSupport.installedExtensions[id] ?: return onFinish(AddonUpdater.Status.NotInstalled)
        pending(onFinish, { onFinish(AddonUpdater.Status.Error(it.message.orEmpty(), it)) }) { done, failed ->
            runtime.updateWebExtension(extension, { updated ->
                updated?.let(WebExtensionSupport::markExtensionAsInstalled)
                done(if (updated == null) AddonUpdater.Status.NoUpdateAvailable else AddonUpdater.Status.SuccessfullyUpdated)
            }, failed)
        }
    }

    private fun extensionOf(id: String) =
        WebExtensionSupport.installedExtensions[id] ?: throw IllegalStateException("$id is not installed")

    /** Runs a change of an extension, which then stands in WebExtensionSupport as the engine reports it. */
    private fun change(onSuccess: (Addon) -> Unit, onError: (Throwable) -> Unit, action: ((WebExtension) -> Unit, (Throwable) -> Unit) -> Unit) =
        pending(onSuccess, onError) { done, failed ->
            action({ extension ->
                WebExtensionSupport.markExtensionAsInstalled(extension)
                done(Addon.newFromWebExtension(extension, toInstalledState(extension)))
            }, failed)
        }

    /** Runs [action] as a pending add-on action, which ends as it reports success or failure. */
    private fun <T> pending(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit, action: ((T) -> Unit, (Throwable) -> Unit) -> Unit) {
        val pending = CompletableDeferred<Unit>().also { pendingAddonActions.add(it) }
        fun finish() {
            pendingAddonActions.remove(pending)
            pending.complete(Unit)
        }
        try {
            action({ finish(); onSuccess(it) }, { finish(); onError(it) })
        } catch (e: Exception) {
            finish()
            onError(e)
        }
    }
}
