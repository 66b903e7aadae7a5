// Stand-in for the Iconics library's IconicsHolder (an AAR that Maven Central does not serve): the
// registry of icon fonts by their mapping prefix, and the application context.
package com.mikepenz.iconics.typeface;

import android.content.Context;

import java.util.HashMap;

/** The registered icon fonts, by mapping prefix. */
public final class IconicsHolder {
    public static final HashMap<String, Object> FONTS = new HashMap<>();

    public static Context applicationContext;

    private IconicsHolder() {
    }
}
