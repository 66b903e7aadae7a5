// Stand-in for AndroidX Room's merged lambda RoomDatabase$$ExternalSyntheticLambda1 (an AAR that Maven Central does not serve): called members only.
// Id 12 runs the wrapped work in a transaction; id 26 replies to a deletion callback.
package androidx.room;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RoomDatabase$$ExternalSyntheticLambda1 implements Function0<Unit> {
    public final Object f$0;
    public final int classId;

    public RoomDatabase$$ExternalSyntheticLambda1(Object f0, int classId) {
        this.f$0 = f0;
        this.classId = classId;
    }

    @Override
    public Unit invoke() {
        if (classId == 26) {
            // The site data is gone: the deletion's reply callback gets its success.
            TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, (Function1) f$0);
        }
        return Unit.INSTANCE;
    }
}
