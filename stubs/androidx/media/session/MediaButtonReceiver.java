// Stand-in for AndroidX media's MediaButtonReceiver (an AAR that Maven Central does not serve): the
// app's receiver of media-button broadcasts, which a media session names as its media-button
// receiver. The key presses themselves are not passed on here: the session's callback
// (MediaSessionCompat$1) leaves every command to Android's defaults.
package androidx.media.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives media-button presses for the app's media session. */
public class MediaButtonReceiver extends BroadcastReceiver {
    /** Read by callers to have the class initialized. */
    public static int $r8$clinit;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
