// Replacement for Mozilla Android components' DownloadsUseCases (called members only).
package mozilla.components.feature.downloads

import mozilla.components.browser.state.store.BrowserStore

/** What the app does with downloads, in terms of the store. */
class DownloadsUseCases(store: BrowserStore) {
    /** Brings back the kept downloads into the store. */
    class RestoreDownloadsUseCase(val store: BrowserStore)

    val restoreDownloads = RestoreDownloadsUseCase(store)
}
