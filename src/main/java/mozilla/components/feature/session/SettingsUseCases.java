/*
 * Wraps a lambda over the given store and engine in a Lazy, so the value it yields is not computed
 * until the delegate is first read.
 */
package mozilla.components.feature.session;

import kotlin.Lazy;
import kotlin.LazyKt;

import mozilla.components.browser.state.store.BrowserStore;
import mozilla.components.concept.engine.Engine;
import mozilla.telemetry.glean.private_.PingType$$ExternalSyntheticLambda3;

public final class SettingsUseCases {
    public final Lazy updateTrackingProtection$delegate;

    public SettingsUseCases(BrowserStore store, Engine engine) {
        // Kotlin's default lazy is synchronized, so concurrent first reads still run the lambda
        // only once.
        this.updateTrackingProtection$delegate = LazyKt.lazy(new PingType$$ExternalSyntheticLambda3(12, engine, store));
    }
}
