// Stand-in for the shrunk build's androidx.core.content.res.CamUtils (an AAR that Maven Central does
// not serve), in its merged role of a font request callback: called members only.
package androidx.core.content.res;

public class CamUtils {
    public void onFontRetrievalFailed(int reason) {
    }

    public void onTypefaceRetrieved(android.graphics.Typeface typeface) {
    }
}
