package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugins.localauth.MessagesPigeonCodec;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

/**
 * Pigeon API for sending text selection action events to Flutter.
 */
public final class GeckoSelectionActionEvents {
    public static final MessageCodec<Object> codec = new MessagesPigeonCodec(1);
    public final BinaryMessenger binaryMessenger;
    public final String messageChannelSuffix;

    public GeckoSelectionActionEvents(BinaryMessenger argBinaryMessenger) {
        this.binaryMessenger = argBinaryMessenger;
        this.messageChannelSuffix = "";
    }

    /**
     * Tells Dart which of its actions was chosen, and on what text: the values go as [id, selected
     * text]. The callback gets Dart's answer as a kotlin Result.
     */
    public final void performSelectionAction(String idArg, String selectedTextArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoSelectionActionEvents.performSelectionAction"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        new BasicMessageChannel<>(binaryMessenger, channelName, codec).send(
            CollectionsKt.listOf(idArg, selectedTextArg),
            new ErrorReplyHandler(callback, channelName, 0));
    }
}
