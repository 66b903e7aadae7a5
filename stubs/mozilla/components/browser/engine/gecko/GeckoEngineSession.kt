// Stand-in for the GeckoView binding of Mozilla Android components (host: the engine renders
// nothing here; no script runs, nothing is laid out). A session over a GeckoView session; it reports
// each location it is told to load, and the visit to the engine's history delegate; it hands on what
// the GeckoView session tells of the loaded page (its title, its web app manifest read into the
// fields that the app uses); it ends a search in the page when told to.
package mozilla.components.browser.engine.gecko

import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.recordVisit
import kotlinx.coroutines.launch
import mozilla.components.concept.engine.DefaultSettings
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.Settings
import mozilla.components.concept.engine.manifest.WebAppManifest
import mozilla.components.concept.storage.RedirectSource
import mozilla.components.support.base.log.logger.Logger
import mozilla.components.concept.storage.VisitType
import org.json.JSONObject
import org.mozilla.geckoview.GeckoRuntime
import org.mozilla.geckoview.GeckoSession
import org.mozilla.geckoview.GeckoSessionSettings

class GeckoEngineSession(
    runtime: GeckoRuntime,
    val private: Boolean = false,
    val contextId: String? = null,
    private val settings: Settings = DefaultSettings(),
) : EngineSession() {
    @get:JvmName("getGeckoSession\$browser_engine_gecko_release")
    val geckoSession: GeckoSession = GeckoSession().apply {
        open(runtime)
        setContentDelegate(object : GeckoSession.ContentDelegate {
            override fun onTitleChange(session: GeckoSession, title: String?) = notifyObservers { onTitleChange(title ?: "") }

            override fun onWebAppManifest(session: GeckoSession, manifest: JSONObject) {
                manifest.toWebAppManifest()?.let { notifyObservers { onWebAppManifestLoaded(it) } }
            }
        })
    }

    val logger = Logger("GeckoEngineSession")

    override fun loadUrl(url: String) {
        val lastUrl = geckoSession.uri
        geckoSession.loadUri(url)
        notifyObservers { onLocationChange(url) }
        onVisited(url, if (url == lastUrl) VisitType.RELOAD else VisitType.LINK)
    }

    /**
     * Hands the visit to the history delegate through the app's recordVisit, as the app's engine
     * does: not for a private session, nor for a container that the user excluded from history.
     */
    private fun onVisited(url: String, type: VisitType) {
        val delegate = settings.historyTrackingDelegate ?: return
        if (private || contextId in GlobalComponents.excludedHistoryContextIds) return
        CoroutineScope(Dispatchers.Main.immediate).launch { recordVisit(delegate, url, type, RedirectSource.NOT_A_SOURCE) }
    }

    fun clearFindMatches() {
        geckoSession.finder.clear()
    }

    override fun close() {
        geckoSession.close()
    }

    override fun toggleDesktopMode(enable: Boolean, reload: Boolean) {
        val mode = if (enable) GeckoSessionSettings.USER_AGENT_MODE_DESKTOP else GeckoSessionSettings.USER_AGENT_MODE_MOBILE
        geckoSession.settings.userAgentMode = mode
        geckoSession.settings.viewportMode = mode
        if (reload) geckoSession.uri?.let(::loadUrl)
    }
}

/** The manifest's fields that the app uses; none without a name or short name. */
private fun JSONObject.toWebAppManifest(): WebAppManifest? {
    val shortName = optString("short_name").ifEmpty { null }
    val name = optString("name").ifEmpty { shortName } ?: return null
    val display = WebAppManifest.DisplayMode.entries.find { it.name == optString("display").uppercase().replace('-', '_') }
    return WebAppManifest(name, getString("start_url"), shortName, display ?: WebAppManifest.DisplayMode.BROWSER, optString("scope").ifEmpty { null })
}
