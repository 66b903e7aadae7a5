// Stand-in for AndroidX SwipeRefreshLayout (an AAR that Maven Central does not serve): called members only.
package androidx.swiperefreshlayout.widget;

public class SwipeRefreshLayout {
    public void reset$1() {
    }
}
