package androidx.work.impl;

import android.graphics.Typeface;

import androidx.core.content.res.CamUtils;
import androidx.datastore.core.AtomicInt;

import com.mr.flutter.plugin.filepicker.MethodResultWrapper;

/** Task posted by several callers; classId picks what it runs. */
public final class ToContinuation implements Runnable {
    public final int classId;
    public final Object f$0;
    public final Object f$1;
    public final boolean f$2;

    public ToContinuation(int classId, Object f$0, Object f$1, boolean f$2) {
        this.classId = classId;
        this.f$0 = f$0;
        this.f$1 = f$1;
        this.f$2 = f$2;
    }

    public ToContinuation(int classId, Object f$0, Object f$1) {
        this(classId, f$0, f$1, false);
    }

    @Override
    public final void run() {
        switch (classId) {
            // Id 5: a font request's typeface, handed to its callback (none: dropped).
            case 5: {
                CamUtils callback = (CamUtils) ((AtomicInt) f$0).delegate;
                if (callback != null) {
                    callback.onTypefaceRetrieved((Typeface) f$1);
                }
                return;
            }
            // Id 16: the file picker's result, handed on on the main thread.
            default:
                ((MethodResultWrapper) f$0).methodResult.success(f$1);
        }
    }
}
