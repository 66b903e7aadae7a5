/*
 * Holds integer resource identifiers for the reader view's color scheme, font and font size
 * controls and their groups. Other code reads them by field name; the values are consecutive and,
 * as plain static fields, can be reassigned.
 */
package mozilla.components.feature.readerview;

public abstract class R$id {
    public static int mozac_feature_readerview_color_dark = 2131362352;
    public static int mozac_feature_readerview_color_light = 2131362353;
    public static int mozac_feature_readerview_color_scheme_group = 2131362354;
    public static int mozac_feature_readerview_color_sepia = 2131362355;
    public static int mozac_feature_readerview_font_group = 2131362356;
    public static int mozac_feature_readerview_font_sans_serif = 2131362357;
    public static int mozac_feature_readerview_font_serif = 2131362358;
    public static int mozac_feature_readerview_font_size_decrease = 2131362359;
    public static int mozac_feature_readerview_font_size_increase = 2131362360;
}
