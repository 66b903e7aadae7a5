// Stand-in for Mozilla Android components' password-generator bottom sheet (Compose) (called members only).
package mozilla.components.feature.prompts.login;

import androidx.compose.runtime.GapComposer;
import kotlin.jvm.functions.Function0;

public final class PasswordGeneratorDialogBottomSheetKt {
    public static void PasswordGeneratorBottomSheet(String password, Function0 onUsePassword, Function0 onCancel,
            PasswordGeneratorDialogColors colors, GapComposer composer, int changed) {
        composer.emit(password);
    }
}
