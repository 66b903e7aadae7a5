// Stand-in for AndroidX media's MediaSessionCompat.MediaSessionImplApi29 (an AAR that Maven Central
// does not serve): the session of API 29 and above, as MediaSessionImplApi28.
package android.support.v4.media.session;

import android.content.Context;

/** A media session over Android's MediaSession, on API 29 and above. */
public class MediaSessionCompat$MediaSessionImplApi29 extends MediaSessionCompat$MediaSessionImplApi28 {
    public MediaSessionCompat$MediaSessionImplApi29(Context context) {
        super(context);
    }
}
