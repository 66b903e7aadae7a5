package org.webrtc;

import androidx.work.impl.Schedulers$$ExternalSyntheticLambda1;

/** Task posted by the file picker; id 3 hands its error on on the main thread, as Schedulers' task does. */
public final class ThreadUtils$3 extends Schedulers$$ExternalSyntheticLambda1 {
    public ThreadUtils$3(Object wrapper, String errorCode, String errorMessage, Object errorDetails, int classId) {
        super(wrapper, errorCode, errorMessage, errorDetails, classId);
    }
}
