// Stand-in for the shrunk build's merged lambda androidx.work.impl.WorkerUpdater$$ExternalSyntheticLambda0
// (AndroidX WorkManager, an AAR that Maven Central does not serve): called members only. In the code (id 13) it is a permission dialog's button
// action, over the prompt-abuse detector and the dialog's two actions.
package androidx.work.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WorkerUpdater$$ExternalSyntheticLambda0 implements Function0<Unit> {
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final int classId;

    public WorkerUpdater$$ExternalSyntheticLambda0(Object f0, Object f1, Object f2, int classId) {
        this.f$0 = f0;
        this.f$1 = f1;
        this.f$2 = f2;
        this.classId = classId;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
