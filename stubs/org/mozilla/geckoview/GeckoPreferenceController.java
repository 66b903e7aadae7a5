// Stand-in for GeckoView's GeckoPreferenceController (host: no engine runs). The engine's pref store:
// a default and a user value per pref; a pref keeps the type it first had, and only a pref that
// exists can be reset.
package org.mozilla.geckoview;

import java.util.HashMap;
import java.util.Map;

/** Reads and sets the engine's prefs. */
public final class GeckoPreferenceController {
    public static final int PREF_BRANCH_USER = 0;
    public static final int PREF_BRANCH_DEFAULT = 1;

    private static final Map<String, Object> defaults = new HashMap<>();
    private static final Map<String, Object> user = new HashMap<>();

    private GeckoPreferenceController() {
    }

    public static GeckoResult<Void> setGeckoPref(String pref, Boolean value, int branch) {
        return set(pref, value, branch);
    }

    public static GeckoResult<Void> setGeckoPref(String pref, Integer value, int branch) {
        return set(pref, value, branch);
    }

    public static GeckoResult<Void> setGeckoPref(String pref, String value, int branch) {
        return set(pref, value, branch);
    }

    private static synchronized GeckoResult<Void> set(String pref, Object value, int branch) {
        Object old = getGeckoPref(pref);
        if (old != null && old.getClass() != value.getClass()) {
            return GeckoResult.fromException(new IllegalArgumentException("Pref " + pref + " is a " + old.getClass().getSimpleName()));
        }
        (branch == PREF_BRANCH_DEFAULT ? defaults : user).put(pref, value);
        return GeckoResult.fromValue(null);
    }

    /** Drops the user value of the pref, so that its default holds again. */
    public static synchronized GeckoResult<Void> clearGeckoUserPref(String pref) {
        if (getGeckoPref(pref) == null) {
            return GeckoResult.fromException(new IllegalArgumentException("No pref " + pref));
        }
        user.remove(pref);
        return GeckoResult.fromValue(null);
    }

    /** The value of the pref: the user value, else the default; null when there is none. */
    public static synchronized Object getGeckoPref(String pref) {
        return user.containsKey(pref) ? user.get(pref) : defaults.get(pref);
    }
}
