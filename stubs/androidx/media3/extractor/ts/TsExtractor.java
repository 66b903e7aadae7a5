// Stand-in for AndroidX media3's TsExtractor (an AAR that Maven Central does not serve): called members only.
package androidx.media3.extractor.ts;

import android.util.SparseArray;

public final class TsExtractor {
    public final SparseArray<TsPayloadReader> tsPayloadReaders = new SparseArray<>();
}
