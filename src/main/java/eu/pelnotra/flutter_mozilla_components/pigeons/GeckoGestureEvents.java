/*
 * Holds the messenger and the lazily built codec used to send gesture events toward Flutter.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BinaryMessenger;

import kotlin.SynchronizedLazyImpl;

public final class GeckoGestureEvents {
    /** Lazily created message codec of GeckoGestureEvents. */
    public static final SynchronizedLazyImpl codecDelegate;

    @NonNull
    public final BinaryMessenger binaryMessenger;

    /**
     * The constructor always sets this to empty, so the channel names carry no suffix.
     */
    public final String messageChannelSuffix;

    static {
        GeckoLogging$$ExternalSyntheticLambda0 lambda = new GeckoLogging$$ExternalSyntheticLambda0(10);
        // The codec is built under a lock only on first access, then reused.
        codecDelegate = new SynchronizedLazyImpl(lambda);
    }

    public GeckoGestureEvents(@NonNull BinaryMessenger argBinaryMessenger) {
        this.binaryMessenger = argBinaryMessenger;
        this.messageChannelSuffix = "";
    }
}
