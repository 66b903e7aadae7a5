// Stand-in for AndroidX media3's ExtractorOutput (an AAR that Maven Central does not serve): called members only.
package androidx.media3.extractor;

public interface ExtractorOutput {
}
