// Stand-in for Mozilla Android components' account-selection dialog (Compose) (called members only).
package mozilla.components.feature.prompts.identitycredential;

import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.jvm.functions.Function1;
import mozilla.components.concept.identitycredential.Provider;

public final class SelectAccountDialogKt {
    /**
     * Never calls onAccountClick, unlike the library's dialog.
     */
    public static void SelectAccountDialog(Provider provider, List accounts, Modifier modifier, DialogColors colors,
            Function1 onAccountClick, GapComposer composer, int changed) {
        composer.emit(accounts);
    }
}
