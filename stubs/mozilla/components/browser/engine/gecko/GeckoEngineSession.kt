// Stand-in for the GeckoView binding of Mozilla Android components (host: the engine renders
// nothing here). A session over a GeckoView session; it reports each location it is told to load.
package mozilla.components.browser.engine.gecko

import mozilla.components.concept.engine.EngineSession
import org.mozilla.geckoview.GeckoRuntime
import org.mozilla.geckoview.GeckoSession

class GeckoEngineSession(
    runtime: GeckoRuntime,
    val private: Boolean = false,
    val contextId: String? = null,
) : EngineSession() {
    @get:JvmName("getGeckoSession\$browser_engine_gecko_release")
    val geckoSession: GeckoSession = GeckoSession().apply { open(runtime) }

    override fun loadUrl(url: String) {
        geckoSession.loadUri(url)
        notifyObservers { onLocationChange(url) }
    }

    override fun close() {
        geckoSession.close()
    }
}
