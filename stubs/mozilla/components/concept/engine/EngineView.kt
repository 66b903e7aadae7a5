// Replacement for Mozilla Android components' concept-engine EngineView (called members only).
package mozilla.components.concept.engine

import mozilla.components.concept.engine.selection.SelectionActionDelegate

/** The view that shows an engine session. */
interface EngineView {
    fun render(session: EngineSession)

    fun release()

    fun setDynamicToolbarMaxHeight(height: Int)

    var selectionActionDelegate: SelectionActionDelegate?
}
