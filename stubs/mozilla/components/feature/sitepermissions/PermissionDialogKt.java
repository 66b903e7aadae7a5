// Stand-in for Mozilla Android components' permission dialog (Compose) (called members only).
package mozilla.components.feature.sitepermissions;

import androidx.compose.runtime.GapComposer;
import kotlin.jvm.functions.Function0;

public final class PermissionDialogKt {
    public static void PermissionDialog(String title, String message, Integer icon, String positiveText,
            String negativeText, int maxWidth, Function0 onPositive, Function0 onNegative, GapComposer composer,
            int changed) {
        composer.emit(title);
    }
}
