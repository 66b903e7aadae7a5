/*
 * Memberless abstract CoordinatorLayout behavior that EngineViewScrollingDataBehavior and
 * EngineViewScrollingGesturesBehavior extend.
 */
package mozilla.components.ui.widgets.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class EngineViewScrollingBehavior extends CoordinatorLayout.Behavior<View> {
}
