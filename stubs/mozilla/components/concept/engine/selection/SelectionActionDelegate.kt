// Replacement for Mozilla Android components' SelectionActionDelegate (called members only).
package mozilla.components.concept.engine.selection

/**
 * Adds the app's own actions to the text selection menu: the engine asks which actions there are,
 * which of them fit the selected text and what each is called, and performs the chosen one.
 */
interface SelectionActionDelegate {
    fun getAllActions(): Array<String>

    fun isActionAvailable(id: String, selectedText: String): Boolean

    fun getActionTitle(id: String): CharSequence?

    /** Returns whether the action was handled. */
    fun performAction(id: String, selectedText: String): Boolean
}
