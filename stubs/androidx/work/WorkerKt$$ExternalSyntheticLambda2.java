// Stand-in for AndroidX WorkManager's merged task WorkerKt$$ExternalSyntheticLambda2 (id 1: runs a
// future's block unless cancelled) (an AAR that Maven Central does not serve): called members only.
package androidx.work;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WorkerKt$$ExternalSyntheticLambda2 implements Runnable {
    public final AtomicBoolean cancelled;
    public final Object completer;
    public final Object block;
    public final int classId;

    public WorkerKt$$ExternalSyntheticLambda2(AtomicBoolean cancelled, Object completer, Object block, int classId) {
        this.cancelled = cancelled;
        this.completer = completer;
        this.block = block;
        this.classId = classId;
    }

    @Override
    public void run() {
    }
}
