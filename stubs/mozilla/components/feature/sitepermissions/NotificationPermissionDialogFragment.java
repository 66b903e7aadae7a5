// Stand-in for Mozilla Android components' notification permission dialog (called members only).
package mozilla.components.feature.sitepermissions;

import mozilla.components.feature.pwa.ManifestStorage$$ExternalSyntheticLambda0;

public class NotificationPermissionDialogFragment {
    public ManifestStorage$$ExternalSyntheticLambda0 positiveButtonAction;

    public void dismiss() {
    }
}
