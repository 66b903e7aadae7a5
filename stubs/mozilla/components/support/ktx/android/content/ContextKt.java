// Stand-in for Mozilla Android components' Context extensions (called members only).
package mozilla.components.support.ktx.android.content;

import android.content.Context;
import android.util.TypedValue;

public final class ContextKt {
    /** The colour that the theme gives the attribute. */
    public static int getColorFromAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
