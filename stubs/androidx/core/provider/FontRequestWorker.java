// Stand-in for AndroidX core's FontRequestWorker (an AAR that Maven Central does not serve): called members only.
package androidx.core.provider;

import android.graphics.Typeface;

public final class FontRequestWorker {
    /** A font request's result: 0 and the typeface, or the failure code. */
    public static final class TypefaceResult {
        public int mResult;
        public Typeface mTypeface;
    }
}
