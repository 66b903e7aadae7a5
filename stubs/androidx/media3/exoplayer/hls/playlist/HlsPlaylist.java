// Stand-in for AndroidX media3's HlsPlaylist (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer.hls.playlist;

import java.util.List;

public abstract class HlsPlaylist {
    public abstract Object copy(List streamKeys);
}
