/*
 * Engine-view scrolling behavior that hooks touch interception from CoordinatorLayout, in addition
 * to the nested-scroll start and stop callbacks.
 */
package mozilla.components.ui.widgets.behavior;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class EngineViewScrollingGesturesBehavior extends EngineViewScrollingBehavior {
    /**
     * CoordinatorLayout offers each touch to this method before its children see it. A true result
     * sends the rest of the gesture to the behavior's onTouchEvent.
     */
    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        throw null;
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        throw null;
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        throw null;
    }
}
