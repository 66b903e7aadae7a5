// Stand-in for the shrunk build's androidx.core.os.TraceCompat (R8 merged the content-capture helpers
// into it) (an AAR that Maven Central does not serve): called members only.
package androidx.core.os;

import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public final class TraceCompat {
    /** API 29 helpers. */
    public static final class Api29Impl {
        public static AutofillId newAutofillId(ContentCaptureSession session, AutofillId parent, long virtualId) {
            return session.newAutofillId(parent, virtualId);
        }
    }
}
