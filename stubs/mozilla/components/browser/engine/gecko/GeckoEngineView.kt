// Stand-in for the GeckoView binding of Mozilla Android components (host: the engine renders
// nothing here). An empty view that keeps the session it shows and what it is told.
package mozilla.components.browser.engine.gecko

import android.content.Context
import android.widget.FrameLayout
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.EngineView
import mozilla.components.concept.engine.selection.SelectionActionDelegate

class GeckoEngineView(context: Context) : FrameLayout(context), EngineView {
    var session: EngineSession? = null
        private set

    var dynamicToolbarMaxHeight: Int = 0
        private set

    override var selectionActionDelegate: SelectionActionDelegate? = null

    override fun render(session: EngineSession) {
        this.session = session
    }

    override fun release() {
        session = null
    }

    override fun setDynamicToolbarMaxHeight(height: Int) {
        dynamicToolbarMaxHeight = height
    }
}
