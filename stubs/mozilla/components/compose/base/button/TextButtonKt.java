// Stand-in for Mozilla Android components' text button (Compose) (called members only).
package mozilla.components.compose.base.button;

import androidx.compose.runtime.GapComposer;
import kotlin.jvm.functions.Function0;

public final class TextButtonKt {
    public static void TextButton(String text, Function0 onClick, Object modifier, boolean upperCaseText,
            Object textColor, GapComposer composer, int changed, int defaults) {
        composer.emit(text);
    }
}
