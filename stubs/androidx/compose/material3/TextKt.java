// Stand-in for Compose Material 3's Text (an AAR that Maven Central does not serve): called members only.
package androidx.compose.material3;

import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.text.TextStyle;

public final class TextKt {
    /** Emits the text into the composition. */
    public static void Text_Nvy7gAk(String text, Object modifier, long color, long fontSize, Object fontStyle,
            long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyle style, GapComposer composer, int changed, int changed1, int defaults) {
        composer.emit(text);
    }
}
