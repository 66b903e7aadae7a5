package androidx.work.impl;

import com.mr.flutter.plugin.filepicker.MethodResultWrapper;

/** Task posted by several callers; classId picks what it runs. */
public final class Processor$$ExternalSyntheticLambda2 implements Runnable {
    public final int classId;
    public final Object f$0;
    public final Object f$1;

    public Processor$$ExternalSyntheticLambda2(int classId, Object f$0, Object f$1) {
        this.classId = classId;
        this.f$0 = f$0;
        this.f$1 = f$1;
    }

    @Override
    public final void run() {
        switch (classId) {
            // Ids 10 and 14: the file picker's result, handed on on the main thread.
            default:
                ((MethodResultWrapper) f$0).methodResult.success(f$1);
        }
    }
}
