// Replacement for Mozilla Android components' browser-state actions (the ones the app dispatches).
package mozilla.components.browser.state.action

import android.graphics.Bitmap
import mozilla.components.browser.state.state.CustomTabSessionState
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.state.content.FindResultState
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.manifest.WebAppManifest
import mozilla.components.concept.engine.prompt.PromptRequest
import mozilla.components.lib.state.Action

sealed class BrowserAction : Action

sealed class SystemAction : BrowserAction() {
    /** The system runs low on memory, at the given trim level: thumbnails of tabs not shown are dropped. */
    data class LowMemoryAction(val level: Int) : SystemAction()
}

sealed class CustomTabListAction : BrowserAction() {
    data class AddCustomTabAction(val tab: CustomTabSessionState) : CustomTabListAction()
}

sealed class EngineAction : BrowserAction() {
    data class LinkEngineSessionAction(val tabId: String, val engineSession: EngineSession) : EngineAction()

    /** The tab lets go of its engine session; the next load links a new one. */
    data class UnlinkEngineSessionAction(val tabId: String) : EngineAction()
}

sealed class DownloadAction : BrowserAction() {
    data class AddDownloadAction(val download: DownloadState) : DownloadAction()

    object RemoveAllDownloadsAction : DownloadAction()

    /** Brings back the downloads that a download storage keeps; the store holds them alone here, so there are none. */
    object RestoreDownloadsStateAction : DownloadAction()
}

sealed class ContentAction : BrowserAction() {
    data class UpdateUrlAction(val sessionId: String, val url: String) : ContentAction()

    data class UpdateTitleAction(val sessionId: String, val title: String) : ContentAction()

    data class UpdateThumbnailAction(val sessionId: String, val thumbnail: Bitmap) : ContentAction()

    /** The page of the tab links to a web app manifest. */
    data class UpdateWebAppManifestAction(val sessionId: String, val webAppManifest: WebAppManifest) : ContentAction()

    data class AddFindResultAction(val sessionId: String, val findResult: FindResultState) : ContentAction()

    data class ClearFindResultsAction(val sessionId: String) : ContentAction()

    /** The page of the tab asks the user something. */
    data class UpdatePromptRequestAction(val sessionId: String, val promptRequest: PromptRequest) : ContentAction()
}

sealed class ReaderAction : BrowserAction() {
    data class UpdateReaderActiveAction(val tabId: String, val active: Boolean) : ReaderAction()
}
