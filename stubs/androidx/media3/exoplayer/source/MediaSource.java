// Stand-in for AndroidX media3's MediaSource (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer.source;

public interface MediaSource {
    /** Identifies a period. */
    final class MediaPeriodId {
    }
}
