// Stand-in for AndroidX media3's TrackGroup (an AAR that Maven Central does not serve): called members only.
package androidx.media3.common;

public final class TrackGroup {
    public int length;
}
