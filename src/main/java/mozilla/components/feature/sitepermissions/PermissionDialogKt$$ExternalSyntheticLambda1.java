/*
 * Wraps a text and an action as a function of a composer and change flags, choosing between two
 * calls by $r8$classId. Class 0 draws a text button that can be skipped when its flags report no
 * change. Class 1 hands the action and text to EmailMaskPromptKt.Cfr.
 */
package mozilla.components.feature.sitepermissions;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import mozilla.components.compose.base.button.TextButtonKt;
import mozilla.components.feature.prompts.emailmask.EmailMaskPromptKt;

public final class PermissionDialogKt$$ExternalSyntheticLambda1 implements Function2 {
    public final int $r8$classId;
    public final String f$0;
    public final Function0 f$1;

    public PermissionDialogKt$$ExternalSyntheticLambda1(String text, Function0 action) {
        this.$r8$classId = 0;
        this.f$0 = text;
        this.f$1 = action;
    }

    /**
     * The trailing int only tells this constructor apart; it sets class 1 and stores the same two
     * values in the same fields as the other constructor.
     */
    public PermissionDialogKt$$ExternalSyntheticLambda1(Function0 action, String text, int unused) {
        this.$r8$classId = 1;
        this.f$1 = action;
        this.f$0 = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0: {
                GapComposer composer = (GapComposer) composerObj;
                int changed = (Integer) changedObj;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextButtonKt.TextButton(this.f$0, this.f$1, null, false, null, composer, 0, 60);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                GapComposer composer = (GapComposer) composerObj;
                // The incoming flags are not consulted on this path; the callee always receives
                // updateChangedFlags(1).
                int updateChangedFlags = Updater.updateChangedFlags(1);
                EmailMaskPromptKt.Cfr(this.f$1, this.f$0, composer, updateChangedFlags);
                return unit;
            }
        }
    }
}
