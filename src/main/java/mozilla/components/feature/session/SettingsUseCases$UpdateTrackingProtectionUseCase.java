/*
 * Holds the engine and browser store that a tracking protection update works with; it keeps no
 * other state and defines no behavior.
 */
package mozilla.components.feature.session;

import mozilla.components.browser.state.store.BrowserStore;
import mozilla.components.concept.engine.Engine;

public final class SettingsUseCases$UpdateTrackingProtectionUseCase {
    public final Engine engine;
    public final BrowserStore store;

    public SettingsUseCases$UpdateTrackingProtectionUseCase(BrowserStore store, Engine engine) {
        this.engine = engine;
        this.store = store;
    }
}
