/*
 * Integer dimension identifiers in public, non-final static fields, named for fast-scroll sizes
 * and item touch helper drag and swipe limits.
 */
package androidx.recyclerview;

public abstract class R$dimen {
    public static int fastscroll_default_thickness = 2131165334;
    public static int fastscroll_margin = 2131165335;
    public static int fastscroll_minimum_range = 2131165336;
    public static int item_touch_helper_max_drag_scroll_per_frame = 2131165349;
    public static int item_touch_helper_swipe_escape_max_velocity = 2131165350;
    public static int item_touch_helper_swipe_escape_velocity = 2131165351;
}
