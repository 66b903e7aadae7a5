// Stand-in for AndroidX media3's DrmSessionEventListener (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    /** Dispatches events for one window. */
    class EventDispatcher {
        public int windowIndex;
    }
}
