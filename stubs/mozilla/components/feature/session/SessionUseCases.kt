// Replacement for Mozilla Android components' SessionUseCases (called members only): loads a URL in
// a tab of the store, linking the tab to an engine session first if it has none; the session's
// reports (location, title, web app manifest, search in the page) reach the store.
package mozilla.components.feature.session

import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.selector.findTabOrCustomTab
import mozilla.components.browser.state.state.SessionState
import mozilla.components.browser.state.state.content.FindResultState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.manifest.WebAppManifest

class SessionUseCases(private val store: BrowserStore, private val engine: Engine) {
    val loadUrl = LoadUrlUseCase()

    inner class LoadUrlUseCase {
        /** Loads the URL in the tab with the given id (the selected tab by default); an unknown tab is ignored. */
        operator fun invoke(url: String, sessionId: String? = store.state.selectedTabId) {
            val tab = sessionId?.let { store.state.findTabOrCustomTab(it) } ?: return
            (tab.engineState.engineSession ?: link(tab)).loadUrl(url)
        }
    }

    /** A new engine session for the tab, whose reports reach the store. */
    private fun link(tab: SessionState): EngineSession {
        val session = engine.createSession(tab.content.private, tab.contextId)
        session.register(object : EngineSession.Observer {
            override fun onLocationChange(url: String) = store.dispatch(ContentAction.UpdateUrlAction(tab.id, url))

            override fun onTitleChange(title: String) = store.dispatch(ContentAction.UpdateTitleAction(tab.id, title))

            override fun onWebAppManifestLoaded(manifest: WebAppManifest) =
                store.dispatch(ContentAction.UpdateWebAppManifestAction(tab.id, manifest))

            override fun onFind(text: String) = store.dispatch(ContentAction.ClearFindResultsAction(tab.id))

            override fun onFindResult(activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean) =
                store.dispatch(ContentAction.AddFindResultAction(tab.id, FindResultState(activeMatchOrdinal, numberOfMatches, isDoneCounting)))
        })
        store.dispatch(EngineAction.LinkEngineSessionAction(tab.id, session))
        return session
    }
}
