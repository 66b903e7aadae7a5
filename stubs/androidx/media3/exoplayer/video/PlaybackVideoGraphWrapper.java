// Stand-in for AndroidX media3's PlaybackVideoGraphWrapper (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer.video;

public final class PlaybackVideoGraphWrapper {
    public int pendingFlushCount;
}
