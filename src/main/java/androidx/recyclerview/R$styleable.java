/*
 * The RecyclerView array lists attribute identifiers, and each RecyclerView_ field is an index
 * into that array, so the value read at that index belongs to the named attribute. Example:
 * RecyclerView_spanCount is 10, and RecyclerView[10] equals R$attr.spanCount; the three android_
 * indexes 0 to 2 cover the first three entries.
 */
package androidx.recyclerview;

public abstract class R$styleable {
    public static int RecyclerView_fastScrollEnabled = 3;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static int RecyclerView_layoutManager = 8;
    public static int RecyclerView_reverseLayout = 9;
    public static int RecyclerView_spanCount = 10;
    public static int RecyclerView_stackFromEnd = 11;
    public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969366, 2130969761, 2130969844, 2130969865};
    public static int RecyclerView_android_orientation = 0;
    public static int RecyclerView_android_clipToPadding = 1;
    public static int RecyclerView_android_descendantFocusability = 2;
}
