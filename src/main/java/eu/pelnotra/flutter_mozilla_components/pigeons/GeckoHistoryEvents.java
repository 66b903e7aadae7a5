/*
 * Holds the messenger and the lazily built codec used to send history events toward Flutter.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BinaryMessenger;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GeckoHistoryEvents {
    /** Lazily created message codec of GeckoHistoryEvents. */
    public static final Lazy codecDelegate;

    @NonNull
    public final BinaryMessenger binaryMessenger;

    /**
     * The constructor always sets this to empty, so the channel names carry no suffix.
     */
    public final String messageChannelSuffix;

    static {
        MessagesCodecFactory lambda = new MessagesCodecFactory(12);
        // The codec is built under a lock only on first access, then reused.
        codecDelegate = LazyKt.lazy(lambda);
    }

    public GeckoHistoryEvents(@NonNull BinaryMessenger argBinaryMessenger) {
        this.binaryMessenger = argBinaryMessenger;
        this.messageChannelSuffix = "";
    }
}
