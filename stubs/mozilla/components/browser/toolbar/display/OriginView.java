// Stand-in for Mozilla Android components' toolbar origin view (called members only).
package mozilla.components.browser.toolbar.display;

public class OriginView {
    public void scrollToShowRegistrableDomain$browser_toolbar_release() {
    }
}
