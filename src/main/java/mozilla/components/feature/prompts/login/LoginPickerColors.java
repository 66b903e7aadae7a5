/*
 * Resolves two packed Compose colors from a Context's theme for the login picker: primary from
 * textColorPrimary, and header from colorEdgeEffect unless the LoginSelectBar header text style
 * supplies its own text color. Equality, hash and string form use only these two values.
 */
package mozilla.components.feature.prompts.login;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;


import mozilla.components.feature.prompts.R$styleable;
import mozilla.components.support.ktx.android.content.ContextKt;

public final class LoginPickerColors {
    public final long primary;
    public final long header;

    public LoginPickerColors(Context context) {
        long primaryColor = Brush.Color(ContextKt.getColorFromAttr(context, android.R.attr.textColorPrimary));
        long headerColor = Brush.Color(ContextKt.getColorFromAttr(context, android.R.attr.colorEdgeEffect));
        // A null attribute set with zero style arguments reads the values from the context theme
        // alone.
        TypedArray loginSelectBarAttributes = context.obtainStyledAttributes(null, R$styleable.LoginSelectBar, 0, 0);
        int headerTextStyleId = loginSelectBarAttributes.getResourceId(R$styleable.LoginSelectBar_mozacLoginSelectHeaderTextStyle, 0);
        // getResourceId returns the default 0 when no header style is set, which leaves the edge
        // effect color in place.
        if (headerTextStyleId > 0) {
            TypedArray textStyleAttributes = context.obtainStyledAttributes(headerTextStyleId, new int[]{android.R.attr.textColor});
            // Falls back to magenta when the header style defines no text color.
            headerColor = Brush.Color(textStyleAttributes.getColor(0, android.graphics.Color.MAGENTA));
            textStyleAttributes.recycle();
        }
        // Recycled only after the nested style array is done, since each TypedArray must be
        // recycled once.
        loginSelectBarAttributes.recycle();
        this.primary = primaryColor;
        this.header = headerColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginPickerColors)) {
            return false;
        }
        LoginPickerColors colors = (LoginPickerColors) other;
        // Compares the packed color values directly, so two instances are equal when both resolved
        // colors match, whichever context produced them.
        if (!Color.equals_impl0(this.primary, colors.primary)) {
            return false;
        }
        if (!Color.equals_impl0(this.header, colors.header)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the primary hash plus the header hash, using the same two fields
        // that equals compares.
        int result = Long.hashCode(this.primary) * 31;
        return Long.hashCode(this.header) + result;
    }

    @Override
    public final String toString() {
        return "LoginPickerColors(primary=" + Color.toString_impl(this.primary) + ", header=" + Color.toString_impl(this.header) + ")";
    }
}
