package org.webrtc;

import com.mr.flutter.plugin.filepicker.MethodResultWrapper;

/** Task posted by several callers; classId picks what it runs. */
public final class EglRenderer$2 implements Runnable {
    public final Object target;
    public final int classId;

    public EglRenderer$2(Object target, int classId) {
        this.target = target;
        this.classId = classId;
    }

    @Override
    public final void run() {
        switch (classId) {
            // Id 18: the file picker's not-implemented answer, handed on on the main thread.
            default:
                ((MethodResultWrapper) target).methodResult.notImplemented();
        }
    }
}
