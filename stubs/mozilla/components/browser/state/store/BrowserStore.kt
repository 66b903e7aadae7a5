// Replacement for Mozilla Android components' BrowserStore (called members only): a store of the
// browser state, with the reductions of the actions that the app dispatches.
package mozilla.components.browser.state.store

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.CustomTabListAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.action.ReaderAction
import mozilla.components.browser.state.action.SystemAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.CustomTabSessionState
import mozilla.components.browser.state.state.SessionState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store

/**
 * This stub accepts an initial state whose selected tab id matches no tab, whereas the library's
 * BrowserStore throws an IllegalArgumentException for such a state.
 */
class BrowserStore(
    initialState: BrowserState = BrowserState(),
    middleware: List<Middleware<BrowserState, BrowserAction>> = emptyList(),
) : Store<BrowserState, BrowserAction>(initialState, ::reduce, middleware)

private fun reduce(state: BrowserState, action: BrowserAction): BrowserState = when (action) {
    is SystemAction.LowMemoryAction ->
        state.updateTabs { if (it.id == state.selectedTabId) it else it.createCopy(content = it.content.copy(thumbnail = null)) }
    is CustomTabListAction.AddCustomTabAction -> state.copy(customTabs = state.customTabs + action.tab)
    is EngineAction.LinkEngineSessionAction ->
        state.updateTab(action.tabId) { it.createCopy(engineState = it.engineState.copy(engineSession = action.engineSession)) }
    is EngineAction.UnlinkEngineSessionAction ->
        state.updateTab(action.tabId) { it.createCopy(engineState = it.engineState.copy(engineSession = null)) }
    is DownloadAction.AddDownloadAction -> state.copy(downloads = state.downloads + (action.download.id to action.download))
    DownloadAction.RemoveAllDownloadsAction -> state.copy(downloads = emptyMap())
    DownloadAction.RestoreDownloadsStateAction -> state
    is ContentAction.UpdateUrlAction -> state.updateContent(action.sessionId) { it.copy(url = action.url) }
    is ContentAction.UpdateTitleAction -> state.updateContent(action.sessionId) { it.copy(title = action.title) }
    is ContentAction.UpdateThumbnailAction -> state.updateContent(action.sessionId) { it.copy(thumbnail = action.thumbnail) }
    is ContentAction.UpdateWebAppManifestAction ->
        state.updateContent(action.sessionId) { it.copy(webAppManifest = action.webAppManifest) }
    is ContentAction.AddFindResultAction -> state.updateContent(action.sessionId) { it.copy(findResults = it.findResults + action.findResult) }
    is ContentAction.ClearFindResultsAction -> state.updateContent(action.sessionId) { it.copy(findResults = emptyList()) }
    is ContentAction.UpdatePromptRequestAction ->
        state.updateContent(action.sessionId) { it.copy(promptRequests = it.promptRequests + action.promptRequest) }
    is ReaderAction.UpdateReaderActiveAction -> state.copy(
        tabs = state.tabs.map { if (it.id == action.tabId) it.copy(readerState = it.readerState.copy(active = action.active)) else it },
    )
}

private fun BrowserState.updateContent(tabId: String, update: (ContentState) -> ContentState) =
    updateTab(tabId) { it.createCopy(content = update(it.content)) }

private fun BrowserState.updateTab(tabId: String, update: (SessionState) -> SessionState) =
    updateTabs { if (it.id == tabId) update(it) else it }

private fun BrowserState.updateTabs(update: (SessionState) -> SessionState) = copy(
    tabs = tabs.map { update(it) as TabSessionState },
    customTabs = customTabs.map { update(it) as CustomTabSessionState },
)
