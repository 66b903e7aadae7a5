// Replacement for Mozilla Android components' feature-session HistoryDelegate (called members only).
package mozilla.components.feature.session

import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.concept.engine.history.HistoryTrackingDelegate
import mozilla.components.concept.storage.PageVisit

/** Records the visits that the engine reports in the history storage. */
class HistoryDelegate(private val historyStorage: Lazy<PlacesHistoryStorage>) : HistoryTrackingDelegate {
    override suspend fun onVisited(uri: String, visit: PageVisit) = historyStorage.value.recordVisit(uri, visit)
}
