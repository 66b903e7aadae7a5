package androidx.core.view

import android.util.Patterns
import androidx.work.impl.model.`WorkSpecDao_Impl$$ExternalSyntheticLambda8`
import eu.pelnotra.flutter_mozilla_components.pigeons.CustomSelectionAction
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSelectionActionEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.SelectionPattern
import mozilla.components.concept.engine.selection.SelectionActionDelegate

/**
 * The app's text selection actions (the highlighter, under the name that the shrunk build gave it):
 * Dart sets them through the selection action controller, the engine view asks this delegate about
 * them, and Dart hears of the chosen one through [selectionActionEvents].
 */
class MenuHostHelper(
    @JvmField val selectionActionEvents: GeckoSelectionActionEvents,
    @JvmField val mOnInvalidateMenuCallback: Any?,
) : SelectionActionDelegate {
    /** The actions as Dart last set them, in Dart's order. */
    @Volatile
    @JvmField
    var actions: List<CustomSelectionAction> = emptyList()

    private fun find(id: String) = actions.firstOrNull { it.id == id }

    override fun getAllActions(): Array<String> = actions.map { it.id }.toTypedArray()

    /** An action fits the selected text when the text, trimmed, is wholly of the action's pattern. */
    override fun isActionAvailable(id: String, selectedText: String): Boolean {
        val action = find(id) ?: return false
        val text = selectedText.trim()
        return when (action.pattern) {
            SelectionPattern.TEXT -> true
            SelectionPattern.PHONE -> Patterns.PHONE.matcher(text).matches()
            SelectionPattern.EMAIL -> Patterns.EMAIL_ADDRESS.matcher(text).matches()
            SelectionPattern.URL -> Patterns.WEB_URL.matcher(text).matches()
        }
    }

    override fun getActionTitle(id: String): CharSequence? = find(id)?.title

    /** Another role that the shrunk build gave this name (AndroidX's back-callback listening); nothing listens here. */
    fun startListeningForBackCallbacks(enabled: Boolean) {
    }

    /** Dart performs the action; an id that Dart did not set is not handled. */
    override fun performAction(id: String, selectedText: String): Boolean {
        if (find(id) == null) return false
        selectionActionEvents.performSelectionAction(id, selectedText, `WorkSpecDao_Impl$$ExternalSyntheticLambda8`(3))
        return true
    }
}
