// Replacement for Mozilla Android components' HistoryTrackingDelegate (called members only).
package mozilla.components.concept.engine.history

import mozilla.components.concept.storage.PageVisit

/** Takes the visits that the engine reports. */
interface HistoryTrackingDelegate {
    suspend fun onVisited(uri: String, visit: PageVisit)
}
