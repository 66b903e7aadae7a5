package androidx.work.impl;

import com.mr.flutter.plugin.filepicker.MethodResultWrapper;

/** Task posted by several callers; classId picks what it runs. */
public class Schedulers$$ExternalSyntheticLambda1 implements Runnable {
    public final Object f$0;
    public final String f$1;
    public final String f$2;
    public final Object f$3;
    public final int classId;

    public Schedulers$$ExternalSyntheticLambda1(Object f$0, String f$1, String f$2, Object f$3, int classId) {
        this.f$0 = f$0;
        this.f$1 = f$1;
        this.f$2 = f$2;
        this.f$3 = f$3;
        this.classId = classId;
    }

    @Override
    public void run() {
        switch (classId) {
            // Ids 1 and 2, and ThreadUtils$3's 3: the file picker's error, handed on on the main thread.
            default:
                ((MethodResultWrapper) f$0).methodResult.error(f$1, f$2, f$3);
        }
    }
}
