// Stand-in for AndroidX media3's MediaSourceEventListener (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer.source;

public interface MediaSourceEventListener {
    void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);
}
