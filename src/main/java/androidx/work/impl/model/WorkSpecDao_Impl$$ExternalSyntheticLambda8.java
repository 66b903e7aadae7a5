package androidx.work.impl.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Callback shared by several senders; what it does is chosen by classId. */
public final class WorkSpecDao_Impl$$ExternalSyntheticLambda8 implements Function1 {
    public final int $r8$classId;

    public WorkSpecDao_Impl$$ExternalSyntheticLambda8(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final Object invoke(Object result) {
        switch ($r8$classId) {
            // Id 3: the reply to an event sent to Dart, which the sender does not wait for.
            default:
                return Unit.INSTANCE;
        }
    }
}
