// Stand-in for the shrunk build's merged lambda that R8 named okhttp3.Handshake$Companion$$ExternalSyntheticLambda0
// (a name of okhttp's) (called members only): in the code it dismisses the notification permission dialog.
package mozilla.components.feature.sitepermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0<Unit> {
    public final Object fragment;
    public final int classId;

    public DismissDialogAction(Object fragment, int classId) {
        this.fragment = fragment;
        this.classId = classId;
    }

    @Override
    public Unit invoke() {
        ((NotificationPermissionDialogFragment) fragment).dismiss();
        return Unit.INSTANCE;
    }
}
