// Stand-in for Material Components' resource ids (an AAR that Maven Central does not serve): called members only.
package com.google.android.material;

public final class R {
    public static final class id {
        /** The sheet of a bottom sheet dialog, which holds its content. */
        public static final int design_bottom_sheet = 0x7f0a00b0;
    }
}
