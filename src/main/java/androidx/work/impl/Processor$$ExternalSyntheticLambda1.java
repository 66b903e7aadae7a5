package androidx.work.impl;

import androidx.work.impl.model.WorkSpecDao_Impl$$ExternalSyntheticLambda8;

import eu.pelnotra.flutter_mozilla_components.api.PriorityAwareLogSink;
import eu.pelnotra.flutter_mozilla_components.pigeons.LogLevel;

/** Work posted to a thread by several callers; what it does is chosen by classId. */
public final class Processor$$ExternalSyntheticLambda1 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    public Processor$$ExternalSyntheticLambda1(Object f0, Object f1, Object f2, int classId) {
        this.$r8$classId = classId;
        this.f$0 = f0;
        this.f$1 = f1;
        this.f$2 = f2;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            // Id 9: a log entry that PriorityAwareLogSink hands to the UI thread goes to Dart.
            default:
                ((PriorityAwareLogSink) this.f$0).geckoLogging.log((LogLevel) this.f$1, (String) this.f$2,
                        new WorkSpecDao_Impl$$ExternalSyntheticLambda8(3));
        }
    }
}
