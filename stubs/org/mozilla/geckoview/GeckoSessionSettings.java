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
}
