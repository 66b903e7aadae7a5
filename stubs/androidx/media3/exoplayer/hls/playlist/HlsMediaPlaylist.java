// Stand-in for AndroidX media3's HlsMediaPlaylist (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer.hls.playlist;

public abstract class HlsMediaPlaylist extends HlsPlaylist {
}
