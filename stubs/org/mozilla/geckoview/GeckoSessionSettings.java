// Stand-in for GeckoView's GeckoSessionSettings (host: the Gecko engine is not part of this build). It
// keeps the settings it is given.
package org.mozilla.geckoview;

/** The settings of one session. */
public final class GeckoSessionSettings {
    private int displayMode;

    /** How the content is shown: 0 browser, 1 minimal UI, 2 standalone, 3 fullscreen. */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public static final int USER_AGENT_MODE_MOBILE = 0;
    public static final int USER_AGENT_MODE_DESKTOP = 1;
    private int userAgentMode;
    private int viewportMode;

    /** Whether sites are asked for their mobile (0) or desktop (1) pages. */
    public void setUserAgentMode(int userAgentMode) {
        this.userAgentMode = userAgentMode;
    }

    public int getUserAgentMode() {
        return userAgentMode;
    }

    /** Whether pages are laid out for a mobile (0) or desktop (1) screen. */
    public void setViewportMode(int viewportMode) {
        this.viewportMode = viewportMode;
    }

    public int getViewportMode() {
        return viewportMode;
    }
}
