// Stand-in for AndroidX media3's HlsMultivariantPlaylist (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer.hls.playlist;

public abstract class HlsMultivariantPlaylist extends HlsPlaylist {
}
