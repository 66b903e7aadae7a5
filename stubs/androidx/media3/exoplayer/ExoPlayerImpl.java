// Stand-in for AndroidX media3's ExoPlayerImpl (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer;

public final class ExoPlayerImpl {
    public void setVideoOutputInternal(Object videoOutput) {
    }

    /** The player's listener of its components. */
    public static final class ComponentListener {
        public ExoPlayerImpl this$0;
    }
}
