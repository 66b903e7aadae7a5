// Replacement for Mozilla Android components' concept-engine TrackingProtectionException (called
// members only).
package mozilla.components.concept.engine.content.blocking

/** A site that tracking protection leaves alone. */
interface TrackingProtectionException {
    val url: String
}
