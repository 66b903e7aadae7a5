// Stand-in for Mozilla Android components' prompt-abuse detector (called members only): it counts
// the dialogs that a page shows, and when it showed the last one.
package mozilla.components.support.ktx.util;

public class PromptAbuserDetector {
    public int jsAlertCount;
    public long lastDialogShownAt;

    /** A page shows one more dialog. */
    public void updateJSDialogAbusedState() {
        jsAlertCount++;
        lastDialogShownAt = System.currentTimeMillis();
    }
}
