// Stand-in for Material Components' SideSheetBehavior (an AAR that Maven Central does not serve): called members only.
package com.google.android.material.sidesheet;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior<V> {
    public ViewDragHelper viewDragHelper;
    public int state;

    public void setStateInternal(int state) {
    }
}
