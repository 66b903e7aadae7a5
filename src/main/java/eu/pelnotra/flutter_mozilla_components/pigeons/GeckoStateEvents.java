/*
 * Sends browser state updates from the Android side to Dart over Flutter message channels, with
 * one method per kind of event. Every method builds its channel name from a fixed prefix, the
 * event name and an optional suffix. It then opens a BasicMessageChannel on the shared
 * binaryMessenger, using the lazily built codec, and sends its arguments as a positional list.
 * Dart's reply goes to a GeckoAddonEventsCallback that wraps the caller's callback together with
 * the channel name. Instances hold no state beyond the messenger and the suffix, so the methods
 * can be called in any order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.io.Serializable;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

/**
 * Pigeon API for sending browser state events to Flutter.
 */
@SuppressWarnings("unused")
public final class GeckoStateEvents {
    /** Lazily created message codec. */
    public static final Lazy codec$delegate =
        LazyKt.lazy(new MessagesCodecFactory(24));
    /**
     * Supplied once by the constructor; every event method opens its channel on this messenger.
     */
    public final BinaryMessenger binaryMessenger;
    /**
     * Appended after a dot to each channel name when non-empty; the constructor sets it to empty,
     * so every name ends at the event name, e.g. "...GeckoStateEvents.onFindResults".
     */
    public final String messageChannelSuffix;
    public GeckoStateEvents(BinaryMessenger argBinaryMessenger){
        this.binaryMessenger = argBinaryMessenger;
        this.messageChannelSuffix = "";
    }

        /**
         * Sends the find results for one tab as the list [engineSessionId, tabId, results]; the
         * Dart handler reads this list by position, so reordering the elements breaks decoding.
         * The long session id is boxed to Long when it enters the list.
         */
        public final void onFindResults(long engineSessionIdArg, String tabIdArg, List resultsArg, Function1 callback) {
        // With the empty suffix the ternary adds nothing; a suffix such as "two" would make the
        // name end in "onFindResults.two", and it must match the name the Dart side listens on.
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onFindResults"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        // A fresh channel object is made for each send, but the codec is built only on the first
        // getValue call; after that it is shared by every method and every instance, since the
        // field is static.
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        // send does not wait for Dart; the reply is handed later to the wrapper, which is built
        // from the caller's callback and this channel name.
        channel.send(
            CollectionsKt.listOf(engineSessionIdArg, tabIdArg, resultsArg),
            new GeckoAddonEventsCallback(callback, channelName, 7));
      }
        /**
         * Same pattern as onFindResults, with the payload [engineSessionId, tabId, historyState];
         * the shared codec has to be able to write a HistoryState.
         */
        public final void onHistoryStateChange(long engineSessionIdArg, String tabIdArg, HistoryState historyStateArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onHistoryStateChange"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        channel.send(
            CollectionsKt.listOf(engineSessionIdArg, tabIdArg, historyStateArg),
            new GeckoAddonEventsCallback(callback, channelName, 16));
      }
        /**
         * Sends the raw icon bytes for one tab as the third element of the message.
         */
        public final void onIconChange(long engineSessionIdArg, String tabIdArg, byte[] byteImageArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onIconChange"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        // The three values go into a Serializable array that listOf spreads as its varargs, so
        // Dart gets a three-element list [engineSessionId, tabId, byteImage] rather than a list
        // holding one array.
        channel.send(
            CollectionsKt.listOf(new Serializable[]{engineSessionIdArg, tabIdArg, byteImageArg}),
            new GeckoAddonEventsCallback(callback, channelName, 12));
      }
        /**
         * Payload is [engineSessionId, tabId, manifest]; the PwaManifest object is written by the
         * shared codec.
         */
        public final void onManifestUpdate(long engineSessionIdArg, String tabIdArg, PwaManifest manifestArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onManifestUpdate"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        channel.send(
            CollectionsKt.listOf(engineSessionIdArg, tabIdArg, manifestArg),
            new GeckoAddonEventsCallback(callback, channelName, 8));
      }
        /**
         * Payload is [engineSessionId, tabId, state], with the ReaderableState as the third
         * element.
         */
        public final void onReaderableStateChange(long engineSessionIdArg, String tabIdArg, ReaderableState stateArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onReaderableStateChange"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        channel.send(
            CollectionsKt.listOf(engineSessionIdArg, tabIdArg, stateArg),
            new GeckoAddonEventsCallback(callback, channelName, 4));
      }
        /**
         * Payload is [engineSessionId, tabId, state], with the SecurityInfoState as the third
         * element.
         */
        public final void onSecurityInfoStateChange(long engineSessionIdArg, String tabIdArg, SecurityInfoState stateArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onSecurityInfoStateChange"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        channel.send(
            CollectionsKt.listOf(engineSessionIdArg, tabIdArg, stateArg),
            new GeckoAddonEventsCallback(callback, channelName, 5));
      }
        /**
         * Only two values are sent, [engineSessionId, tabId], so the Dart handler for this channel
         * reads no third element.
         */
        public final void onSelectedTabChange(long engineSessionIdArg, String tabIdArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onSelectedTabChange"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        channel.send(
            CollectionsKt.listOf(engineSessionIdArg, tabIdArg),
            new GeckoAddonEventsCallback(callback, channelName, 14));
      }
        /**
         * Payload is [engineSessionId, state], with no separate tab id element.
         */
        public final void onTabContentStateChange(long engineSessionIdArg, TabContentState stateArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onTabContentStateChange"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        channel.send(
            CollectionsKt.listOf(engineSessionIdArg, stateArg),
            new GeckoAddonEventsCallback(callback, channelName, 17));
      }
        /**
         * The sessions list goes in as one element, so the message is a two-element list whose
         * second item is the whole list.
         */
        public final void onTabListChange(long engineSessionIdArg, List sessionsArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onTabListChange"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        channel.send(
            CollectionsKt.listOf(engineSessionIdArg, sessionsArg),
            new GeckoAddonEventsCallback(callback, channelName, 6));
      }
        /**
         * Payload is [engineSessionId, tabState]; like onTabContentStateChange, it has no separate
         * tab id.
         */
        public final void onTabTranslationStateChange(long engineSessionIdArg, TabTranslationStateData tabStateArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onTabTranslationStateChange"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        channel.send(
            CollectionsKt.listOf(engineSessionIdArg, tabStateArg),
            new GeckoAddonEventsCallback(callback, channelName, 9));
      }
        /**
         * Built the same way as onIconChange: the array is spread into the three-element list
         * [engineSessionId, tabId, byteImage].
         */
        public final void onThumbnailChange(long engineSessionIdArg, String tabIdArg, byte[] byteImageArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onThumbnailChange"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        channel.send(
            CollectionsKt.listOf(new Serializable[]{engineSessionIdArg, tabIdArg, byteImageArg}),
            new GeckoAddonEventsCallback(callback, channelName, 13));
      }
        /**
         * Payload is [engineSessionId, state], with the TranslationEngineStateData as the second
         * element.
         */
        public final void onTranslationEngineStateChange(long engineSessionIdArg, TranslationEngineStateData stateArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onTranslationEngineStateChange"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        channel.send(
            CollectionsKt.listOf(engineSessionIdArg, stateArg),
            new GeckoAddonEventsCallback(callback, channelName, 10));
      }
        /**
         * The boolean is boxed to Boolean, giving the payload [engineSessionId, isViewReady].
         */
        public final void onViewReadyStateChange(long engineSessionIdArg, boolean isViewReadyArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onViewReadyStateChange"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        channel.send(
            CollectionsKt.listOf(engineSessionIdArg, isViewReadyArg),
            new GeckoAddonEventsCallback(callback, channelName, 11));
      }
        /**
         * The boolean is boxed to Boolean, giving the payload [engineSessionId, restoreComplete].
         */
        public final void onRestoreCompleteChange(long engineSessionIdArg, boolean restoreCompleteArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onRestoreCompleteChange"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        channel.send(
            CollectionsKt.listOf(engineSessionIdArg, restoreCompleteArg),
            new GeckoAddonEventsCallback(callback, channelName, 15));
      }
  }
