// Replacement for Mozilla Android components' WebExtensionSupport (called members only): keeps the
// engine's installed extensions, and hands the toolbar actions of the enabled ones to the action
// handler; an extension that is disabled or uninstalled is reported as removed.
package mozilla.components.support.webextensions

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import mozilla.components.concept.engine.webextension.ActionHandler
import mozilla.components.concept.engine.webextension.WebExtension
import mozilla.components.concept.engine.webextension.WebExtensionRuntime

object WebExtensionSupport {
    val installedExtensions: MutableMap<String, WebExtension> = ConcurrentHashMap()

    /** Completes once the installed extensions are known. */
    var initializationResult = CompletableDeferred<Unit>()
        private set

    private var actionHandler: ActionHandler? = null
    private var onExtensionRemoved: (String) -> Unit = {}

    /** Starts over with the extensions that [runtime] has installed. */
    fun initialize(runtime: WebExtensionRuntime, actionHandler: ActionHandler? = null, onExtensionRemoved: (String) -> Unit = {}) {
        installedExtensions.clear()
        initializationResult = CompletableDeferred()
        this.actionHandler = actionHandler
        this.onExtensionRemoved = onExtensionRemoved
        runtime.listInstalledWebExtensions(
            onSuccess = { extensions ->
                extensions.forEach(::markExtensionAsInstalled)
                initializationResult.complete(Unit)
            },
            onError = { initializationResult.completeExceptionally(it) },
        )
    }

    /** Keeps an installed or changed extension: an enabled one shows its actions, a disabled one none. */
    fun markExtensionAsInstalled(extension: WebExtension) {
        val previous = installedExtensions.put(extension.id, extension)
        if (extension.isEnabled()) {
            actionHandler?.let(extension::registerActionHandler)
        } else if (previous?.isEnabled() == true) {
            onExtensionRemoved(extension.id)
        }
    }

    fun markExtensionAsUninstalled(extensionId: String) {
        installedExtensions.remove(extensionId)?.let { onExtensionRemoved(extensionId) }
    }
}
