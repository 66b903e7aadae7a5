// Stand-in for AndroidX media3's synchronous codec adapter (an AAR that Maven Central does not serve): called members only. No codec runs.
package androidx.media3.exoplayer.mediacodec;

public final class SynchronousMediaCodecAdapter {
    /** Makes synchronous adapters. */
    public static final class Factory implements MediaCodecAdapter.Factory {
        @Override
        public MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration) {
            return null;
        }
    }
}
