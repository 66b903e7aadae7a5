// Replacement for Mozilla Android components' ReaderViewFeature (called members only): back leaves
// the reader view of the selected tab.
package mozilla.components.feature.readerview

import mozilla.components.browser.state.action.ReaderAction
import mozilla.components.browser.state.store.BrowserStore

class ReaderViewFeature(private val store: BrowserStore) {
    /** True when the selected tab showed the reader view, which it now leaves. */
    fun onBackPressed(): Boolean {
        val state = store.state
        val tab = state.tabs.firstOrNull { it.id == state.selectedTabId } ?: return false
        if (!tab.readerState.active) return false
        store.dispatch(ReaderAction.UpdateReaderActiveAction(tab.id, false))
        return true
    }
}
