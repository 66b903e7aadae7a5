// Stand-in for AndroidX media's MediaControllerCompat.MediaControllerImplApi29 (an AAR that Maven
// Central does not serve): the controller of API 29 and above, as MediaControllerImplApi21.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

/** A controller of a media session, on API 29 and above. */
public class MediaControllerCompat$MediaControllerImplApi29 extends MediaControllerCompat$MediaControllerImplApi21 {
    public MediaControllerCompat$MediaControllerImplApi29(Context context, MediaSession.Token sessionToken) {
        super(context, sessionToken);
    }
}
