// Stand-in for GeckoView's ThreadUtils (host: the GeckoView engine is not part of this build).
package org.mozilla.gecko.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the UI thread. */
public final class ThreadUtils {
    private static Handler uiHandler;

    private ThreadUtils() {
    }

    private static synchronized Handler uiHandler() {
        if (uiHandler == null || uiHandler.getLooper() != Looper.getMainLooper()) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    /** Posts the runnable to the UI thread's queue. */
    public static void runOnUiThread(Runnable runnable) {
        uiHandler().post(runnable);
    }
}
