// Stand-in for AndroidX customview's ViewDragHelper (an AAR that Maven Central does not serve): called members only.
package androidx.customview.widget;

public class ViewDragHelper {
    /** Whether the settling view moves on. */
    public boolean continueSettling() {
        return false;
    }
}
