/*
 * Creates the find API's codec once, on first use, and keeps it behind a singleton that the
 * interface exposes.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.SynchronizedLazyImpl;

/**
 * Holds the lazily created message codec of GeckoFindApi.
 */
public final class GeckoFindApiCompanion {
    public static final GeckoFindApiCompanion INSTANCE = new GeckoFindApiCompanion();
    public static final SynchronizedLazyImpl codecDelegate;

    static {
        GeckoLogging$$ExternalSyntheticLambda0 lambda = new GeckoLogging$$ExternalSyntheticLambda0(8);
        // SynchronizedLazyImpl runs the lambda only on the first value access, under a lock.
        codecDelegate = new SynchronizedLazyImpl(lambda);
    }
}
