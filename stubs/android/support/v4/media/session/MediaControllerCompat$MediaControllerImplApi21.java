// Stand-in for AndroidX media's MediaControllerCompat.MediaControllerImplApi21 (an AAR that Maven
// Central does not serve): hands on to Android's MediaController of a session token.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;

/** A controller of a media session, over Android's MediaController. */
public class MediaControllerCompat$MediaControllerImplApi21 {
    public final MediaController mControllerFwk;

    public MediaControllerCompat$MediaControllerImplApi21(Context context, MediaSession.Token sessionToken) {
        mControllerFwk = new MediaController(context, sessionToken);
    }
}
