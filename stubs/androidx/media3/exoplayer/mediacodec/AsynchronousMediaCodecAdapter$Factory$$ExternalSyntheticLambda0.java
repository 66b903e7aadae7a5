// Stand-in for AndroidX media3's codec thread supplier (a merged lambda in the shrunk build) (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer.mediacodec;

public final class AsynchronousMediaCodecAdapter$Factory$$ExternalSyntheticLambda0 {
    public final int trackType;
    public final int classId;

    public AsynchronousMediaCodecAdapter$Factory$$ExternalSyntheticLambda0(int trackType, int classId) {
        this.trackType = trackType;
        this.classId = classId;
    }
}
