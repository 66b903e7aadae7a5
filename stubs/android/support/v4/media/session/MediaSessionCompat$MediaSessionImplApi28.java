// Stand-in for AndroidX media's MediaSessionCompat.MediaSessionImplApi28 (an AAR that Maven Central
// does not serve): the session of API 28 and above, as MediaSessionImplApi22.
package android.support.v4.media.session;

import android.content.Context;

/** A media session over Android's MediaSession, on API 28 and above. */
public class MediaSessionCompat$MediaSessionImplApi28 extends MediaSessionCompat$MediaSessionImplApi22 {
    public MediaSessionCompat$MediaSessionImplApi28(Context context) {
        super(context);
    }
}
