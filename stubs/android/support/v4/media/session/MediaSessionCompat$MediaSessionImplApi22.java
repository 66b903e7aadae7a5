// Stand-in for AndroidX media's MediaSessionCompat.MediaSessionImplApi22 as the shrunk build calls it
// (an AAR that Maven Central does not serve): hands on to Android's MediaSession, created under the
// browser's session tag.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Handler;

/** A media session over Android's MediaSession. */
public class MediaSessionCompat$MediaSessionImplApi22 {
    public final MediaSession mSessionFwk;
    public final MediaSession.Token mToken;

    public MediaSessionCompat$MediaSessionImplApi22(Context context) {
        mSessionFwk = new MediaSession(context, "MozacMediaSession");
        mToken = mSessionFwk.getSessionToken();
    }

    public void setCallback(MediaSessionCompat$1 callback, Handler handler) {
        mSessionFwk.setCallback(callback, handler);
    }
}
