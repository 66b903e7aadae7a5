/*
 * Creates the find API's codec once, on first use, and keeps it behind a singleton that the
 * interface exposes.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the lazily created message codec of GeckoFindApi.
 */
public final class GeckoFindApiCompanion {
    public static final GeckoFindApiCompanion INSTANCE = new GeckoFindApiCompanion();
    public static final Lazy codecDelegate;

    static {
        MessagesCodecFactory lambda = new MessagesCodecFactory(8);
        // Lazy runs the lambda only on the first value access, under a lock.
        codecDelegate = LazyKt.lazy(lambda);
    }
}
