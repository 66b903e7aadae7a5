// Stand-in for AndroidX media3's TsPayloadReader (an AAR that Maven Central does not serve): called members only.
package androidx.media3.extractor.ts;

public interface TsPayloadReader {
    /** Hands out track ids. */
    final class TrackIdGenerator {
    }
}
