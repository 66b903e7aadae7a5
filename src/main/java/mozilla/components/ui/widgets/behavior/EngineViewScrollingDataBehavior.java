/*
 * Engine-view scrolling behavior that joins CoordinatorLayout nested scrolling through the start
 * and stop callbacks. CoordinatorLayout calls onStopNestedScroll on a behavior only for a scroll
 * its onStartNestedScroll accepted.
 */
package mozilla.components.ui.widgets.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class EngineViewScrollingDataBehavior extends EngineViewScrollingBehavior {
    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        throw null;
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        throw null;
    }
}
