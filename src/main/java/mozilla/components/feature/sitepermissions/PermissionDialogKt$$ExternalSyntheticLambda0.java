/*
 * Packages one of three Compose calls as a function of a composer and change flags. Each
 * constructor records which call in $r8$classId and stores its arguments in the four fields, whose
 * slots differ by case. invoke casts them back and draws a text button with a remembered click
 * handler, a provider selection dialog, or a password generator bottom sheet.
 */
package mozilla.components.feature.sitepermissions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.work.impl.WorkerUpdater$$ExternalSyntheticLambda0;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import mozilla.components.compose.base.button.TextButtonKt;
import mozilla.components.feature.prompts.identitycredential.DialogColors;
import mozilla.components.feature.prompts.identitycredential.SelectProviderDialogKt;
import mozilla.components.feature.prompts.login.PasswordGeneratorDialogBottomSheetKt;
import mozilla.components.feature.prompts.login.PasswordGeneratorDialogColors;
import mozilla.components.support.ktx.util.PromptAbuserDetector;

public final class PermissionDialogKt$$ExternalSyntheticLambda0 implements Function2 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Function f$3;

    public PermissionDialogKt$$ExternalSyntheticLambda0(String text, Function0 firstAction, Function0 secondAction,
            PasswordGeneratorDialogColors colors, int unused) {
        // Here colors goes into f$1 and the two actions into f$2 and f$3, matching the casts in
        // the default branch of invoke.
        this.$r8$classId = 2;
        this.f$0 = text;
        this.f$2 = firstAction;
        this.f$3 = secondAction;
        this.f$1 = colors;
    }

    public PermissionDialogKt$$ExternalSyntheticLambda0(String text, PromptAbuserDetector detector, Function0 firstAction,
            Function0 secondAction) {
        this.$r8$classId = 0;
        this.f$0 = text;
        this.f$1 = detector;
        this.f$2 = firstAction;
        this.f$3 = secondAction;
    }

    public PermissionDialogKt$$ExternalSyntheticLambda0(List list, Modifier modifier, DialogColors colors,
            Function1 onSelect, int unused) {
        this.$r8$classId = 1;
        this.f$0 = list;
        this.f$1 = modifier;
        this.f$2 = colors;
        this.f$3 = onSelect;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0: {
                String text = (String) this.f$0;
                PromptAbuserDetector detector = (PromptAbuserDetector) this.f$1;
                Function0 firstAction = (Function0) this.f$2;
                Function0 secondAction = (Function0) this.f$3;
                GapComposer composer = (GapComposer) composerObj;
                int changed = (Integer) changedObj;
                // When the low two bits of changed equal 2, the second argument is false and the
                // composer may skip this button, jumping to the group end; otherwise the button is
                // emitted.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Uses | rather than || so every changed check runs and records its slot,
                    // keeping the composer's slot order the same on each pass.
                    boolean invalid = composer.changedInstance(detector) | composer.changed(firstAction)
                            | composer.changed(secondAction);
                    Object onClick = composer.rememberedValue();
                    // The click handler is rebuilt only when the detector instance or either
                    // action differs from the last composition, or when nothing is cached yet.
                    // With the same three objects the earlier handler is reused, so TextButton
                    // receives an equal lambda.
                    if (invalid || onClick == Composer.Companion.Empty) {
                        onClick = new WorkerUpdater$$ExternalSyntheticLambda0(detector, firstAction, secondAction, 13);
                        composer.updateRememberedValue(onClick);
                    }
                    TextButtonKt.TextButton(text, (Function0) onClick, null, false, null, composer, 0, 60);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                List list = (List) this.f$0;
                Modifier modifier = (Modifier) this.f$1;
                DialogColors colors = (DialogColors) this.f$2;
                Function1 onSelect = (Function1) this.f$3;
                GapComposer composer = (GapComposer) composerObj;
                // This branch and the default ignore the incoming flags and pass
                // updateChangedFlags(1) on to the called composable.
                SelectProviderDialogKt.SelectProviderDialog(list, modifier, colors, onSelect, composer,
                        Updater.updateChangedFlags(1));
                return unit;
            }
            // Every classId other than 0 and 1 lands here; among these constructors only the
            // five-argument one sets 2.
            default: {
                String text = (String) this.f$0;
                Function0 firstAction = (Function0) this.f$2;
                Function0 secondAction = (Function0) this.f$3;
                PasswordGeneratorDialogColors colors = (PasswordGeneratorDialogColors) this.f$1;
                GapComposer composer = (GapComposer) composerObj;
                PasswordGeneratorDialogBottomSheetKt.PasswordGeneratorBottomSheet(text, firstAction, secondAction,
                        colors, composer, Updater.updateChangedFlags(1));
                return unit;
            }
        }
    }
}
