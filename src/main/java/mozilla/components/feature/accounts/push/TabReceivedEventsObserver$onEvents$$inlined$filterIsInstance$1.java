/*
 * One Function1 class serves as two type-test predicates, told apart by the int stored in
 * $r8$classId. The two shared instances, INSTANCE with id 0 and INSTANCE$1 with id 1, are created
 * once and reused. invoke answers with a boxed Boolean from an instanceof check, so it can be
 * applied to items of any type.
 */
package mozilla.components.feature.accounts.push;

import kotlin.jvm.functions.Function1;

import mozilla.components.concept.sync.AccountEvent;
import mozilla.components.concept.sync.DeviceCommandIncoming;

public final class TabReceivedEventsObserver$onEvents$$inlined$filterIsInstance$1 implements Function1 {
    public static final TabReceivedEventsObserver$onEvents$$inlined$filterIsInstance$1 INSTANCE$1 = new TabReceivedEventsObserver$onEvents$$inlined$filterIsInstance$1(1);

    public static final TabReceivedEventsObserver$onEvents$$inlined$filterIsInstance$1 INSTANCE = new TabReceivedEventsObserver$onEvents$$inlined$filterIsInstance$1(0);
    public final int $r8$classId;

    public TabReceivedEventsObserver$onEvents$$inlined$filterIsInstance$1(int classId) {
        this.$r8$classId = classId;
    }

    // Class id 0 matches incoming device commands, any other id matches received tabs.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        int classId = this.$r8$classId;
        // A null item yields FALSE under either id, since instanceof is false for null.
        return Boolean.valueOf(classId != 0 ? it instanceof DeviceCommandIncoming.TabReceived : it instanceof AccountEvent.DeviceCommandIncoming);
    }
}
