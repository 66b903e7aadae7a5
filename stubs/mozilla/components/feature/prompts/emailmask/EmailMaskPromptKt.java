// Stand-in for Mozilla Android components' email-mask prompt (Compose) (called members only).
package mozilla.components.feature.prompts.emailmask;

import androidx.compose.runtime.GapComposer;
import kotlin.jvm.functions.Function0;

public final class EmailMaskPromptKt {
    public static void Cfr(Function0 onDismiss, String text, GapComposer composer, int changed) {
        composer.emit(text);
    }
}
