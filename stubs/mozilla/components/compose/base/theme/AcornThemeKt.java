// Stand-in for Mozilla Android components' Acorn theme (called members only): it provides no colours of its own and
// composes its content.
package mozilla.components.compose.base.theme;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.GapComposer;

import kotlin.jvm.functions.Function2;

public final class AcornThemeKt {
    public static CompositionLocal<AcornColors> localAcornColors;

    public static void AcornTheme(Object typography, AcornColors colors, Function2 content, GapComposer composer,
            int changed, int defaults) {
        content.invoke(composer, 0);
    }
}
