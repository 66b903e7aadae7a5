package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.plugin.common.BinaryMessenger;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Pigeon API for sending sync state events to Flutter.
 */
@SuppressWarnings("unused")
public final class GeckoSyncStateEvents {
    /** Lazily created message codec. */
    public static final Lazy codec$delegate =
        LazyKt.lazy(new MessagesCodecFactory(28));
    public final BinaryMessenger binaryMessenger;
    public final String messageChannelSuffix;
    /**
     * The suffix is always empty; it is final and set only here.
     */
    public GeckoSyncStateEvents(BinaryMessenger argBinaryMessenger){
        this.binaryMessenger = argBinaryMessenger;
        this.messageChannelSuffix = "";
    }

    /** Placeholder for AddonManagerGetAddons2 body 6 to build; the sync issue gives the event. */
    public final void setState(SyncAccountInfo state, kotlin.jvm.functions.Function1 callback) {
        throw new UnsupportedOperationException("sync");
    }
  }
