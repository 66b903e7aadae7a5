// Stand-in for AndroidX media's MediaSessionCompat$1 (an AAR that Maven Central does not serve): the
// session's default callback, which leaves every command to Android's defaults.
package android.support.v4.media.session;

import android.media.session.MediaSession;

/** The default callback of a media session. */
public class MediaSessionCompat$1 extends MediaSession.Callback {
}
