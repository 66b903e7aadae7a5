/*
 * Creates the icons API's codec once, on first use, and keeps it behind a singleton that the
 * interface exposes.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.SynchronizedLazyImpl;

/**
 * Holds the lazily created message codec of GeckoIconsApi.
 */
public final class GeckoIconsApiCompanion {
    public static final GeckoIconsApiCompanion INSTANCE = new GeckoIconsApiCompanion();
    public static final SynchronizedLazyImpl codecDelegate;

    static {
        GeckoLogging$$ExternalSyntheticLambda0 lambda = new GeckoLogging$$ExternalSyntheticLambda0(13);
        // SynchronizedLazyImpl runs the lambda only on the first value access, under a lock.
        codecDelegate = new SynchronizedLazyImpl(lambda);
    }
}
