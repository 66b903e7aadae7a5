/*
 * Creates the icons API's codec once, on first use, and keeps it behind a singleton that the
 * interface exposes.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the lazily created message codec of GeckoIconsApi.
 */
public final class GeckoIconsApiCompanion {
    public static final GeckoIconsApiCompanion INSTANCE = new GeckoIconsApiCompanion();
    public static final Lazy codecDelegate;

    static {
        MessagesCodecFactory lambda = new MessagesCodecFactory(13);
        // Lazy runs the lambda only on the first value access, under a lock.
        codecDelegate = LazyKt.lazy(lambda);
    }
}
