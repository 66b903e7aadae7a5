// Stand-in for Mozilla Android components' TranslationError (called members only).
package mozilla.components.concept.engine.translate

sealed class TranslationError(message: String?) : Exception(message) {
    /** The engine answered nothing. */
    class UnexpectedNull(val code: Int) : TranslationError("Unexpected null value")
}
