/*
 * Sends the sync account state to Dart over a single Flutter message channel. setState builds the
 * channel name from a fixed prefix plus the suffix, which the constructor leaves empty. It then
 * opens a BasicMessageChannel on the messenger with the lazily built codec, shared by all
 * instances, and sends the state.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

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
    public GeckoSyncStateEvents(BinaryMessenger argBinaryMessenger){
        this.binaryMessenger = argBinaryMessenger;
        this.messageChannelSuffix = "";
    }

    /** Tells Dart the sync account's state; the callback gets Dart's answer. */
    public final void setState(SyncAccountInfo stateArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoSyncStateEvents.setState"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        // The payload is the one-element list [state], not the bare object; send does not wait,
        // and Dart's reply reaches the caller later through the wrapper callback.
        new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue())
            .send(CollectionsKt.listOf(stateArg), new GeckoAddonEventsCallback(callback, channelName, 18));
    }
  }
