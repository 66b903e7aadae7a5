// Stand-in for AndroidX WorkManager's merged task WorkerKt$$ExternalSyntheticLambda1 (id 1: marks a
// future's work cancelled) (an AAR that Maven Central does not serve): called members only.
package androidx.work;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WorkerKt$$ExternalSyntheticLambda1 implements Runnable {
    public final AtomicBoolean cancelled;
    public final int classId;

    public WorkerKt$$ExternalSyntheticLambda1(AtomicBoolean cancelled, int classId) {
        this.cancelled = cancelled;
        this.classId = classId;
    }

    @Override
    public void run() {
        cancelled.set(true);
    }
}
