// Stand-in for the GeckoView binding of Mozilla Android components (host: no extension code runs
// here): a web extension over the GeckoView stand-in's extension.
package mozilla.components.browser.engine.gecko.webextension

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import mozilla.components.concept.engine.webextension.Action
import mozilla.components.concept.engine.webextension.ActionHandler
import mozilla.components.concept.engine.webextension.Metadata
import mozilla.components.concept.engine.webextension.WebExtension
import org.mozilla.geckoview.GeckoSession
import org.mozilla.geckoview.WebExtension as GeckoNativeWebExtension

class GeckoWebExtension(val nativeExtension: GeckoNativeWebExtension) :
    WebExtension(nativeExtension.id, nativeExtension.location) {

    /**
     * Metadata here carries only the version, name and description, while the components also fill
     * in its other fields from the native metadata.
     */
    override fun getMetadata() = nativeExtension.metaData.let { Metadata(it.version, it.name, it.description) }

    override fun isEnabled() = nativeExtension.metaData.enabled

    override fun isAllowedInPrivateBrowsing() = nativeExtension.metaData.allowedInPrivateBrowsing

    override fun registerActionHandler(actionHandler: ActionHandler) =
        nativeExtension.setActionDelegate(Delegate(this, actionHandler))

    private class Delegate(private val extension: GeckoWebExtension, private val handler: ActionHandler) :
        GeckoNativeWebExtension.ActionDelegate {
        override fun onBrowserAction(extension: GeckoNativeWebExtension, session: GeckoSession?, action: GeckoNativeWebExtension.Action) =
            handler.onBrowserAction(this.extension, null, action.toAction())

        override fun onPageAction(extension: GeckoNativeWebExtension, session: GeckoSession?, action: GeckoNativeWebExtension.Action) =
            handler.onPageAction(this.extension, null, action.toAction())
    }
}

private fun GeckoNativeWebExtension.Action.toAction() = Action(
    title,
    enabled,
    icon?.let { image ->
        { size: Int ->
            suspendCancellableCoroutine { continuation ->
                image.getBitmap(size).accept({ continuation.resume(it) }, { continuation.resumeWithException(it) })
            }
        }
    },
    badgeText,
) { click() }
