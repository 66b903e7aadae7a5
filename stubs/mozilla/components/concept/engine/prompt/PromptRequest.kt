// Replacement for Mozilla Android components' PromptRequest (called members only): what a page asks the user.
package mozilla.components.concept.engine.prompt

sealed class PromptRequest {
    /** The page wants to open [targetUri] in a pop-up window. */
    data class Popup(val targetUri: String, val onAllow: () -> Unit, val onDeny: () -> Unit) : PromptRequest()
}
