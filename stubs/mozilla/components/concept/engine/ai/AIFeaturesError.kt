// Stand-in for Mozilla Android components' AI features error (called members only).
package mozilla.components.concept.engine.ai

sealed class AIFeaturesError(cause: Throwable?) : Exception(cause) {
    /** An error of the given kind (0: unknown). */
    class UnknownError(cause: Throwable?, val kind: Int) : AIFeaturesError(cause)
}
