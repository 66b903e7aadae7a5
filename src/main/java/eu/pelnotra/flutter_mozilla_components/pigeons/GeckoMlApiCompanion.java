package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.SynchronizedLazyImpl;

public final class GeckoMlApiCompanion {

    public static final GeckoMlApiCompanion INSTANCE = new GeckoMlApiCompanion();

    /**
     * Lazily initialized codec used by GeckoMlApi.
     */
    public static final SynchronizedLazyImpl codecDelegate;

    static {
        GeckoLogging$$ExternalSyntheticLambda0 codecInitializer = new GeckoLogging$$ExternalSyntheticLambda0(14);
        // The codec is built on first access, only once and under a lock, so threads share one
        // instance; the static block itself does not build it.
        codecDelegate = new SynchronizedLazyImpl(codecInitializer);
    }
}
