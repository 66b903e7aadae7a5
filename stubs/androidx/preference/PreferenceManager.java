// Replacement of AndroidX Preference's PreferenceManager (AAR-only): called members only.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's default preferences. */
public final class PreferenceManager {
    private PreferenceManager() {
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
