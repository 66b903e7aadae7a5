// Stand-in for the shrunk build's mozilla.components.feature.privatemode.feature.SecureWindowFeature
// (called members only), in its merged role of the add-ons' web-extension prompt feature.
package mozilla.components.feature.privatemode.feature;

import mozilla.components.browser.state.state.extension.WebExtensionPromptRequest;

public class SecureWindowFeature {
    public void handlePermissions(WebExtensionPromptRequest.AfterInstallation.Permissions request,
            boolean granted, boolean privateBrowsingAllowed, boolean technicalAndInteractionDataGranted) {
    }
}
