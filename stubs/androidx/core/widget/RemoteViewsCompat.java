// Stand-in for the shrunk build's androidx.core.widget.RemoteViewsCompat (an AAR that Maven Central does not serve): called members only. In the code
// its collection items hold a side sheet's settling state.
package androidx.core.widget;

public final class RemoteViewsCompat {
    public static final class RemoteCollectionItems {
        public boolean mHasStableIds;
        public Object mViews;
        public int mViewTypeCount;

        public void continueSettlingToState(int state) {
        }
    }
}
