// Stand-in for AndroidX media3's DecoderCounters (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer;

public final class DecoderCounters {
}
