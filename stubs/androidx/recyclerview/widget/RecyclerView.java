// Stand-in for AndroidX RecyclerView (an AAR that Maven Central does not serve): called members only.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void smoothScrollToPosition(int position) {
    }
}
