// Replacement for Mozilla Android components' engine Settings (called members only).
package mozilla.components.concept.engine

import mozilla.components.concept.engine.history.HistoryTrackingDelegate

/** Settings of an engine, shared by its sessions. */
abstract class Settings {
    /** Where the sessions report the pages they visit; null records nothing. */
    abstract var historyTrackingDelegate: HistoryTrackingDelegate?
}

class DefaultSettings(override var historyTrackingDelegate: HistoryTrackingDelegate? = null) : Settings()
