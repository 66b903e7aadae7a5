// Stand-in for Mozilla Android components' WebExtensionPromptRequest (called members only).
package mozilla.components.browser.state.state.extension;

public abstract class WebExtensionPromptRequest {
    /** Prompts after an extension is installed. */
    public abstract static class AfterInstallation extends WebExtensionPromptRequest {
        /** A request for permissions. */
        public abstract static class Permissions extends AfterInstallation {
        }
    }
}
