/*
 * Holds one shared instance and a codec kept behind kotlin's lazy, so MessagesCodecFactory builds
 * it on first access to its value, not at class load.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GeckoMlApiCompanion {

    public static final GeckoMlApiCompanion INSTANCE = new GeckoMlApiCompanion();

    /**
     * Lazily initialized codec used by GeckoMlApi.
     */
    public static final Lazy codecDelegate;

    static {
        MessagesCodecFactory codecInitializer = new MessagesCodecFactory(14);
        codecDelegate = LazyKt.lazy(codecInitializer);
    }
}
