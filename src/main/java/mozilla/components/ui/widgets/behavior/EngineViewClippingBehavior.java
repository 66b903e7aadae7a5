/*
 * A CoordinatorLayout behavior that declares a layout dependency on every Toolbar sibling, so
 * CoordinatorLayout lays such a toolbar out before the view this behavior governs.
 */
package mozilla.components.ui.widgets.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.ranges.RangesKt;

import mozilla.components.concept.toolbar.Toolbar;

public final class EngineViewClippingBehavior extends CoordinatorLayout.Behavior<View> {
    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (!(dependency instanceof Toolbar)) {
            return false;
        }
        if (!Float.isNaN(dependency.getTranslationY())) {
            // A toolbar whose top lies above the parent's mid-height takes the first branch. For
            // example, top 0 in a 1000-pixel parent does, since 0 < 1000 / 2 = 500.
            if (dependency.getTop() < parent.getHeight() / 2) {
                RangesKt.coerceIn(dependency.getTranslationY(), -0.0f, 0.0f);
            } else {
                RangesKt.coerceIn(dependency.getTranslationY(), 0.0f, 0.0f);
            }
        }
        return true;
    }
}
