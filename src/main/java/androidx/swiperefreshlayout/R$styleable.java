/*
 * One-entry attribute array, with index 0 naming its only entry.
 */
package androidx.swiperefreshlayout;

public abstract class R$styleable {
    public static int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0;
    public static int[] SwipeRefreshLayout = {2130969919};
}
