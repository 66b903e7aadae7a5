/*
 * Captures the eight arguments of a permission dialog: title, message, optional icon, two button
 * texts, a width value and two callbacks. Each time it is invoked with a composer, it redraws
 * PermissionDialog with them.
 */
package mozilla.components.feature.sitepermissions;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PermissionDialogKt$$ExternalSyntheticLambda5 implements Function2 {
    public final String f$0;
    public final String f$1;
    public final Integer f$2;
    public final String f$3;
    public final String f$4;
    public final int f$5;
    public final Function0 f$6;
    public final Function0 f$7;

    public PermissionDialogKt$$ExternalSyntheticLambda5(String title, String message, Integer icon,
            String positiveText, String negativeText, int maxWidth, Function0 onPositive, Function0 onNegative,
            int unused) {
        this.f$0 = title;
        this.f$1 = message;
        // icon is a boxed Integer and may be null; it is passed through unchanged.
        this.f$2 = icon;
        this.f$3 = positiveText;
        this.f$4 = negativeText;
        this.f$5 = maxWidth;
        this.f$6 = onPositive;
        this.f$7 = onNegative;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        GapComposer composer = (GapComposer) composerObj;
        // The incoming flags are ignored; the dialog always receives flags derived from this fixed
        // value, so every invocation is treated alike whatever changed.
        int updateChangedFlags = Updater.updateChangedFlags(196609);
        PermissionDialogKt.PermissionDialog(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7,
                composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
