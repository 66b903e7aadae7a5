// Replacement for Mozilla Android components' concept-engine web extension types (called members
// only): an installed extension, its toolbar actions, and the engine's part in installing and
// changing extensions.
package mozilla.components.concept.engine.webextension

import android.graphics.Bitmap
import mozilla.components.concept.engine.EngineSession

/** A web extension that the engine has installed. */
abstract class WebExtension(val id: String, val url: String) {
    abstract fun getMetadata(): Metadata?

    abstract fun isEnabled(): Boolean

    abstract fun isAllowedInPrivateBrowsing(): Boolean

    /** Hands the extension's toolbar actions to [actionHandler]. */
    abstract fun registerActionHandler(actionHandler: ActionHandler)
}

/** What an extension's manifest says of it. */
data class Metadata(val version: String, val name: String?, val description: String?)

/** A toolbar button of an extension; [loadIcon] gives its icon at a size in pixels. */
data class Action(
    val title: String?,
    val enabled: Boolean?,
    val loadIcon: (suspend (Int) -> Bitmap?)?,
    val badgeText: String?,
    val onClick: () -> Unit,
)

/** Takes the toolbar actions of extensions. */
interface ActionHandler {
    fun onBrowserAction(extension: WebExtension, session: EngineSession?, action: Action) = Unit

    fun onPageAction(extension: WebExtension, session: EngineSession?, action: Action) = Unit
}

/** The engine's part in installing and changing web extensions; each call reports once. */
interface WebExtensionRuntime {
    fun installWebExtension(url: String, onSuccess: (WebExtension) -> Unit, onError: (Throwable) -> Unit)

    fun uninstallWebExtension(extension: WebExtension, onSuccess: () -> Unit, onError: (Throwable) -> Unit)

    fun enableWebExtension(extension: WebExtension, onSuccess: (WebExtension) -> Unit, onError: (Throwable) -> Unit)

    fun disableWebExtension(extension: WebExtension, onSuccess: (WebExtension) -> Unit, onError: (Throwable) -> Unit)

    fun setAllowedInPrivateBrowsing(
        extension: WebExtension,
        allowed: Boolean,
        onSuccess: (WebExtension) -> Unit,
        onError: (Throwable) -> Unit,
    )

    /** The updated extension, or null when there is no update. */
    fun updateWebExtension(extension: WebExtension, onSuccess: (WebExtension?) -> Unit, onError: (Throwable) -> Unit)

    fun listInstalledWebExtensions(onSuccess: (List<WebExtension>) -> Unit, onError: (Throwable) -> Unit)
}
