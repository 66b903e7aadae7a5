// Replacement for Mozilla Android components' concept-engine TrackingProtectionExceptionStorage
// (called members only).
package mozilla.components.concept.engine.content.blocking

import mozilla.components.concept.engine.EngineSession

/** Keeps the sites that tracking protection leaves alone. */
interface TrackingProtectionExceptionStorage {
    /** Leaves the site that the session shows alone. */
    fun add(session: EngineSession)

    fun fetchAll(onResult: (List<TrackingProtectionException>) -> Unit)

    /** Protects the exception's site again. */
    fun remove(exception: TrackingProtectionException)

    /** Protects every site again, then calls [onRemove]. */
    fun removeAll(onRemove: () -> Unit)
}
