// Stand-in for Mozilla Android components' provider-selection dialog (Compose) (called members only).
package mozilla.components.feature.prompts.identitycredential;

import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class SelectProviderDialogKt {
    public static void SelectProviderDialog(List providers, Modifier modifier, DialogColors colors,
            Function1 onProviderClick, GapComposer composer, int changed) {
        composer.emit(providers);
    }
}
