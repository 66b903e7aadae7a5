// Stand-in for AndroidX emoji2's UnprecomputeTextOnModificationSpannable (an AAR that Maven Central does not serve): called members only.
package androidx.emoji2.text;

import android.text.Spannable;

public class UnprecomputeTextOnModificationSpannable {
    public final Spannable text;

    public UnprecomputeTextOnModificationSpannable(Spannable text) {
        this.text = text;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }
}
