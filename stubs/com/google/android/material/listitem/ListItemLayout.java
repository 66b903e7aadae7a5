// Stand-in for Material Components' ListItemLayout (an AAR that Maven Central does not serve): called members only.
package com.google.android.material.listitem;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

public class ListItemLayout extends FrameLayout {
    public ViewDragHelper viewDragHelper;
    public int swipeState;

    public ListItemLayout(Context context) {
        super(context);
    }

    public void setSwipeStateInternal(int state, int offset) {
    }
}
