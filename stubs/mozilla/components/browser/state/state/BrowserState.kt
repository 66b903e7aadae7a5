// Replacement for Mozilla Android components' browser-state (called members only): the state that
// the browser store holds.
package mozilla.components.browser.state.state

import android.graphics.Bitmap
import java.util.UUID
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.state.content.FindResultState
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.manifest.WebAppManifest
import mozilla.components.concept.engine.prompt.PromptRequest
import mozilla.components.lib.state.State

/** Everything the browser store holds. */
data class BrowserState(
    val tabs: List<TabSessionState> = emptyList(),
    val customTabs: List<CustomTabSessionState> = emptyList(),
    val selectedTabId: String? = null,
    val downloads: Map<String, DownloadState> = emptyMap(),
) : State

/** A tab of any kind. */
interface SessionState {
    val id: String
    val content: ContentState
    val engineState: EngineState
    val contextId: String?
    val source: Source

    /** A copy with the given parts replaced. */
    fun createCopy(content: ContentState = this.content, engineState: EngineState = this.engineState): SessionState

    /** Where a tab came from. */
    sealed class Source {
        sealed class Internal : Source() {
            object CustomTab : Internal()
            object NewTab : Internal()
            object None : Internal()
        }
    }
}

/** What a tab shows. */
data class ContentState(
    val url: String,
    val private: Boolean = false,
    val title: String = "",
    val thumbnail: Bitmap? = null,
    val webAppManifest: WebAppManifest? = null,
    val findResults: List<FindResultState> = emptyList(),
    val promptRequests: List<PromptRequest> = emptyList(),
)

/** The tab's link to the engine. */
data class EngineState(@JvmField val engineSession: EngineSession? = null)

/** A tab of the tab list. */
data class TabSessionState(
    override val id: String = UUID.randomUUID().toString(),
    override val content: ContentState,
    override val engineState: EngineState = EngineState(),
    override val contextId: String? = null,
    override val source: SessionState.Source = SessionState.Source.Internal.None,
    val readerState: ReaderState = ReaderState(),
) : SessionState {
    override fun createCopy(content: ContentState, engineState: EngineState) = copy(content = content, engineState = engineState)
}

/** Whether the tab shows its page in the reader view. */
data class ReaderState(val active: Boolean = false)

/** A tab opened as a custom tab, outside the tab list. */
data class CustomTabSessionState(
    override val id: String = UUID.randomUUID().toString(),
    override val content: ContentState,
    val config: CustomTabConfig,
    override val engineState: EngineState = EngineState(),
    override val contextId: String? = null,
    override val source: SessionState.Source = SessionState.Source.Internal.CustomTab,
) : SessionState {
    override fun createCopy(content: ContentState, engineState: EngineState) = copy(content = content, engineState = engineState)
}

/** How a custom tab looks. */
class CustomTabConfig

fun createCustomTab(
    url: String,
    id: String = UUID.randomUUID().toString(),
    config: CustomTabConfig = CustomTabConfig(),
    contextId: String? = null,
    source: SessionState.Source = SessionState.Source.Internal.CustomTab,
    private: Boolean = false,
): CustomTabSessionState = CustomTabSessionState(id, ContentState(url, private), config, contextId = contextId, source = source)
