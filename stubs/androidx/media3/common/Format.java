// Stand-in for AndroidX media3's Format (an AAR that Maven Central does not serve): called members only.
package androidx.media3.common;

public final class Format {
    public String sampleMimeType;
}
