/*
 * Integer attribute identifiers held in public static fields that are not final; nine of these
 * values reappear in the RecyclerView array of the recyclerview R$styleable.
 */
package androidx.recyclerview;

public abstract class R$attr {
    public static int fastScrollEnabled = 2130969142;
    public static int fastScrollHorizontalThumbDrawable = 2130969143;
    public static int fastScrollHorizontalTrackDrawable = 2130969144;
    public static int fastScrollVerticalThumbDrawable = 2130969145;
    public static int fastScrollVerticalTrackDrawable = 2130969146;
    public static int layoutManager = 2130969366;
    public static int recyclerViewStyle = 2130969754;
    public static int reverseLayout = 2130969761;
    public static int spanCount = 2130969844;
    public static int stackFromEnd = 2130969865;
}
