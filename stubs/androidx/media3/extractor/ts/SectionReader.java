// Stand-in for AndroidX media3's SectionReader (an AAR that Maven Central does not serve): called members only.
package androidx.media3.extractor.ts;

public final class SectionReader implements TsPayloadReader {
    public final Object reader;

    public SectionReader(Object reader) {
        this.reader = reader;
    }
}
