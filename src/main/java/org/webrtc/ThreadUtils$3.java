package org.webrtc;

import androidx.work.impl.Schedulers$$ExternalSyntheticLambda1;

/** Task posted by the file picker; id 3 hands its error on on the main thread, as Schedulers' task does. */
public final class ThreadUtils$3 extends Schedulers$$ExternalSyntheticLambda1 {
    public ThreadUtils$3(Object f$0, String f$1, String f$2, Object f$3, int classId) {
        super(f$0, f$1, f$2, f$3, classId);
    }
}
