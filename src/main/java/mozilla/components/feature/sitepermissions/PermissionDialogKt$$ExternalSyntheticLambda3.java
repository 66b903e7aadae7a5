/*
 * Wraps one string as a function that draws it as a single Text with an Acorn typography style
 * picked by $r8$classId. Class 0 uses the url style. Class 1 uses the headers style with the
 * theme's text-on-primary color. Any other value uses the body style. The id comes straight from
 * the caller, unlike the fixed ids set by the sibling classes.
 */
package mozilla.components.feature.sitepermissions;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import mozilla.components.compose.base.theme.AcornColors;
import mozilla.components.compose.base.theme.AcornThemeKt;
import mozilla.components.compose.base.theme.AcornTypographyKt;

public final class PermissionDialogKt$$ExternalSyntheticLambda3 implements Function2 {
    public final int $r8$classId;
    public final String f$0;

    public PermissionDialogKt$$ExternalSyntheticLambda3(String str, int classId) {
        this.$r8$classId = classId;
        this.f$0 = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0: {
                GapComposer composer = (GapComposer) composerObj;
                int changed = (Integer) changedObj;
                // Same skip rule in each branch: when the low two bits of changed equal 2, the
                // composer may skip the text and jump to the group end.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextStyle url = (TextStyle) AcornTypographyKt.defaultTypography.url;
                    TextKt.Text_Nvy7gAk(this.f$0, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, url, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                GapComposer composer = (GapComposer) composerObj;
                int changed = (Integer) changedObj;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Reads the Acorn colors provided to the current composition through the
                    // local, so the color follows whichever theme wraps this call, then unwraps
                    // the Color to its packed long value.
                    long textOnColorPrimary = ((Color) ((AcornColors) composer.consume(AcornThemeKt.localAcornColors)).textOnColorPrimary$delegate
                            .getValue()).value;
                    TextStyle headers = (TextStyle) AcornTypographyKt.defaultTypography.headers;
                    TextKt.Text_Nvy7gAk(this.f$0, null, textOnColorPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, headers, composer, 0, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                GapComposer composer = (GapComposer) composerObj;
                int changed = (Integer) changedObj;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextStyle body = (TextStyle) AcornTypographyKt.defaultTypography.body;
                    TextKt.Text_Nvy7gAk(this.f$0, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, body, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
