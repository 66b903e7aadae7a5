/*
 * Runs one of three composable bodies chosen by the class id, each reading five captured values
 * from the f$ fields. Id 0 calls SelectAccountDialog again with the captured provider, account
 * list, modifier, colors and cancel callback. Id 1 shows the notification PermissionDialog for a
 * NotificationPermissionDialogFragment. Any other id wraps an id 1 instance in AcornTheme with a
 * dark or light scheme. The id 1 body and the themed body share one field layout, four strings and
 * then the fragment, so the themed body can hand its fields straight to the inner lambda.
 */
package mozilla.components.feature.prompts.identitycredential;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import mozilla.components.compose.base.theme.AcornColorsKt;
import mozilla.components.compose.base.theme.AcornThemeKt;
import mozilla.components.concept.identitycredential.Provider;
import mozilla.components.feature.pwa.ManifestStorage$$ExternalSyntheticLambda0;
import mozilla.components.feature.sitepermissions.DismissDialogAction;
import mozilla.components.feature.sitepermissions.NotificationPermissionDialogFragment;
import mozilla.components.feature.sitepermissions.PermissionDialogKt;
import mozilla.components.ui.icons.R$drawable;

public final class SelectAccountDialogLambda implements Function2 {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int $r8$classId;
    /**
     * Captured arguments whose types depend on the class id; invoke casts them back to the layout
     * that its branch expects.
     */
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;
    public final Object f$4;

    /**
     * Fixes the class id at 0 for the account dialog body; the trailing int is not stored.
     */
    public SelectAccountDialogLambda(Provider provider, List accounts, Modifier modifier, DialogColors dialogColors, Function1 onCancelClicked, int unused) {
        this.$r8$classId = 0;
        this.f$0 = provider;
        this.f$1 = accounts;
        this.f$2 = modifier;
        this.f$3 = dialogColors;
        this.f$4 = onCancelClicked;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0:
                Provider provider = (Provider) this.f$0;
                List accounts = (List) this.f$1;
                Modifier modifier = (Modifier) this.f$2;
                DialogColors colors = (DialogColors) this.f$3;
                Function1 onCancelClicked = (Function1) this.f$4;
                GapComposer composer = (GapComposer) composerArg;
                // The changed argument is not read here; the dialog receives a fresh flag value
                // from updateChangedFlags instead of the caller's flags.
                SelectAccountDialogKt.SelectAccountDialog(provider, accounts, modifier, colors, onCancelClicked, composer, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                String title = (String) this.f$0;
                String disableConfirmText = (String) this.f$1;
                String phoneSettingsText = (String) this.f$2;
                String menuNavigationText = (String) this.f$3;
                NotificationPermissionDialogFragment fragment = (NotificationPermissionDialogFragment) this.f$4;
                GapComposer composer2 = (GapComposer) composerArg;
                int dirty = (Integer) changedArg;
                // Runs the body only when shouldExecute reports that it must, based on the low
                // bits of the changed flags; otherwise the group is skipped and the earlier output
                // is kept.
                if (composer2.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
                    int icon = R$drawable.mozac_ic_notification_24;
                    ManifestStorage$$ExternalSyntheticLambda0 positiveAction = fragment.positiveButtonAction;
                    Integer iconRes = icon;
                    // The dismiss action is remembered across recompositions and is rebuilt only
                    // when the fragment instance differs from the last run or no value has been
                    // stored yet, so PermissionDialog keeps getting the same callback object.
                    boolean changed = composer2.changedInstance(fragment);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.Empty) {
                        rememberedValue = new DismissDialogAction(fragment, 11);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // The positive button uses the fragment's own action, while dismissal goes
                    // through the remembered action.
                    PermissionDialogKt.PermissionDialog(title, disableConfirmText, iconRes, phoneSettingsText, menuNavigationText, 500, positiveAction, (Function0) rememberedValue, composer2, 196608);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                String title2 = (String) this.f$0;
                String disableConfirmText2 = (String) this.f$1;
                String phoneSettingsText2 = (String) this.f$2;
                String menuNavigationText2 = (String) this.f$3;
                NotificationPermissionDialogFragment notificationPermissionDialogFragment = (NotificationPermissionDialogFragment) this.f$4;
                GapComposer composer3 = (GapComposer) composerArg;
                int dirtyFlags = (Integer) changedArg;
                if (composer3.shouldExecute(dirtyFlags & 1, (dirtyFlags & 3) != 2)) {
                    // Picks the Acorn dark scheme when the system is in dark mode and the light
                    // scheme otherwise.
                    boolean isSystemInDarkTheme = ImageKt.isSystemInDarkTheme(composer3);
                    // Builds an id 1 instance over the same captured fields and passes it through
                    // rememberComposableLambda as the theme's content, so the permission dialog
                    // renders inside the theme.
                    AcornThemeKt.AcornTheme(null, isSystemInDarkTheme ? AcornColorsKt.acornDarkColorScheme() : AcornColorsKt.acornLightColorScheme(), Expect_jvmKt.rememberComposableLambda(2141768969, new SelectAccountDialogLambda(title2, disableConfirmText2, phoneSettingsText2, menuNavigationText2, notificationPermissionDialogFragment, 1), composer3), composer3, 384, 1);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the class id from the caller; callers use a non-zero id, since the id 0 branch casts
     * the fields to the account dialog types.
     */
    public SelectAccountDialogLambda(String title, String disableConfirmText, String phoneSettingsText, String menuNavigationText, NotificationPermissionDialogFragment fragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = title;
        this.f$1 = disableConfirmText;
        this.f$2 = phoneSettingsText;
        this.f$3 = menuNavigationText;
        this.f$4 = fragment;
    }
}
