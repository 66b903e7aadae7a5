// Stand-in for AndroidX media3's MediaLoadData (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer.source;

public final class MediaLoadData {
}
