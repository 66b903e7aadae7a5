// Stand-in for the GeckoView binding of Mozilla Android components (host: the engine renders
// nothing here). It makes sessions and views over the GeckoView stand-in's runtime.
package mozilla.components.browser.engine.gecko

import android.content.Context
import android.util.AttributeSet
import mozilla.components.browser.engine.gecko.webextension.GeckoWebExtension
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.Settings
import mozilla.components.concept.engine.webextension.WebExtension
import org.mozilla.geckoview.GeckoResult
import org.mozilla.geckoview.GeckoRuntime

/**
 * Every web extension call goes to the runtime's extension controller, and report turns the
 * GeckoResult it gets back into the caller's success or error callback, wrapping native extensions
 * in GeckoWebExtension. Settings, sessions, the exception store and data clearing all work over
 * the same runtime.
 */
class GeckoEngine(
    private val context: Context,
    @JvmField val runtime: GeckoRuntime,
) : Engine {
    override val settings: Settings = RuntimeSettings(runtime)

    override fun createView(context: Context, attrs: AttributeSet?): GeckoEngineView = GeckoEngineView(context)

    override fun createSession(private: Boolean, contextId: String?): GeckoEngineSession =
        GeckoEngineSession(runtime, private, contextId, settings)

    override val trackingProtectionExceptionStore by lazy { GeckoTrackingProtectionExceptionStorage(runtime) }
    private val extensions get() = runtime.webExtensionController

    private val WebExtension.native get() = (this as GeckoWebExtension).nativeExtension

    override fun installWebExtension(url: String, onSuccess: (WebExtension) -> Unit, onError: (Throwable) -> Unit) =
        extensions.install(url).report({ onSuccess(GeckoWebExtension(it)) }, onError)

    override fun uninstallWebExtension(extension: WebExtension, onSuccess: () -> Unit, onError: (Throwable) -> Unit) =
        extensions.uninstall(extension.native).report({ onSuccess() }, onError)

    override fun enableWebExtension(extension: WebExtension, onSuccess: (WebExtension) -> Unit, onError: (Throwable) -> Unit) =
        extensions.enable(extension.native).report({ onSuccess(GeckoWebExtension(it)) }, onError)

    override fun disableWebExtension(extension: WebExtension, onSuccess: (WebExtension) -> Unit, onError: (Throwable) -> Unit) =
        extensions.disable(extension.native).report({ onSuccess(GeckoWebExtension(it)) }, onError)

    override fun setAllowedInPrivateBrowsing(
        extension: WebExtension,
        allowed: Boolean,
        onSuccess: (WebExtension) -> Unit,
        onError: (Throwable) -> Unit,
    ) = extensions.setAllowedInPrivateBrowsing(extension.native, allowed).report({ onSuccess(GeckoWebExtension(it)) }, onError)

    override fun updateWebExtension(extension: WebExtension, onSuccess: (WebExtension?) -> Unit, onError: (Throwable) -> Unit) =
        extensions.update(extension.native).report({ onSuccess(it?.let(::GeckoWebExtension)) }, onError)

    override fun listInstalledWebExtensions(onSuccess: (List<WebExtension>) -> Unit, onError: (Throwable) -> Unit) =
        extensions.list().report({ list -> onSuccess(list.map(::GeckoWebExtension)) }, onError)

    private fun <T> GeckoResult<T>.report(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        accept({ onSuccess(it) }, { onError(it) })
    }

    /** Clears the data that the engine keeps, of the kinds in [data] (the numbers are the storage's own). */
    override fun clearData(data: Engine.BrowsingData, host: String?, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        val storage = runtime.storageController
        val flags = data.types.toLong()
        (if (host == null) storage.clearData(flags) else storage.clearDataFromHost(host, flags)).report({ onSuccess() }, onError)
    }
}
