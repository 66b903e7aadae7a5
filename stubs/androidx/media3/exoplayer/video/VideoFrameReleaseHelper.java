// Stand-in for AndroidX media3's VideoFrameReleaseHelper (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer.video;

import android.view.Choreographer;

public final class VideoFrameReleaseHelper {
    /** Samples vsync from the choreographer (API 33). */
    public static final class VSyncSamplerV33 implements Choreographer.VsyncCallback {
        public Choreographer choreographer;

        @Override
        public void onVsync(Choreographer.FrameData data) {
        }
    }
}
