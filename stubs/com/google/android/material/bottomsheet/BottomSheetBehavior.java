// Stand-in for Material Components' BottomSheetBehavior (an AAR that Maven Central does not serve): called
// members only. A sheet's behavior is kept as the sheet view's tag; it starts collapsed.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private int state = STATE_COLLAPSED;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The behavior of a sheet view; IllegalArgumentException for a view that is no sheet. */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        if (!(view.getTag() instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) view.getTag();
    }
}
