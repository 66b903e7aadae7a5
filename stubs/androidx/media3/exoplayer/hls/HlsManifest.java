// Stand-in for AndroidX media3's HlsManifest (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer.hls;

public final class HlsManifest {
}
