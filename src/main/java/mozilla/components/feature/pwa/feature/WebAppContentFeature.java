/*
 * Observes a lifecycle and, when the owner is created, writes the web app manifest's display mode
 * into the GeckoView settings of one tab's engine session. The tab is looked up by id in the
 * store's current state. The call returns without changes if the tab, its engine state or its
 * engine session is absent.
 */
package mozilla.components.feature.pwa.feature;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import mozilla.components.browser.engine.gecko.GeckoEngineSession;
import mozilla.components.browser.state.selector.SelectorsKt;
import mozilla.components.browser.state.state.EngineState;
import mozilla.components.browser.state.state.SessionState;
import mozilla.components.browser.state.store.BrowserStore;
import mozilla.components.concept.engine.EngineSession;
import mozilla.components.concept.engine.manifest.WebAppManifest;
import mozilla.components.concept.engine.manifest.WebAppManifest.DisplayMode;

import org.mozilla.geckoview.GeckoSessionSettings;

public final class WebAppContentFeature implements DefaultLifecycleObserver {
    public final BrowserStore store;
    public final String tabId;
    public final WebAppManifest manifest;

    public WebAppContentFeature(BrowserStore store, String tabId, WebAppManifest manifest) {
        this.store = store;
        this.tabId = tabId;
        this.manifest = manifest;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner owner) {
        EngineSession engineSession;
        DisplayMode displayMode = this.manifest.display;
        // Reads the store's state once at creation, so a tab or session that appears later is not
        // picked up by this observer.
        SessionState tab = SelectorsKt.findTabOrCustomTabOrSelectedTab(this.store.getState(), this.tabId);
        if (tab == null) {
            return;
        }
        EngineState engineState = tab.getEngineState();
        // An engine session may not be attached yet; in that case the display mode is left as it
        // was and nothing in this class tries again.
        if (engineState == null || (engineSession = engineState.engineSession) == null) {
            return;
        }
        // The cast requires the tab's engine session to be Gecko-backed; the settings reached
        // through it are where the display mode is written.
        GeckoSessionSettings settings = ((GeckoEngineSession) engineSession).getGeckoSession$browser_engine_gecko_release().getSettings();
        // Map the manifest's display mode onto GeckoView's display mode values.
        int geckoDisplayMode;
        // Branches on declaration position: the first DisplayMode constant gives 3, the second 2,
        // the third 1, and any later one 0. A manifest whose display has ordinal 1 sets mode 2.
        // Reordering the enum changes the result.
        switch (displayMode.ordinal()) {
            case 0:
                geckoDisplayMode = 3;
                break;
            case 1:
                geckoDisplayMode = 2;
                break;
            case 2:
                geckoDisplayMode = 1;
                break;
            default:
                geckoDisplayMode = 0;
                break;
        }
        settings.setDisplayMode(geckoDisplayMode);
    }
}
