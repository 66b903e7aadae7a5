package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugins.localauth.MessagesPigeonCodec;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

/**
 * Pigeon API for sending push events to Flutter.
 */
public final class GeckoPushEvents {
    public static final MessageCodec<Object> codec = new MessagesPigeonCodec(1);
    public final BinaryMessenger binaryMessenger;
    public final String messageChannelSuffix;

    public GeckoPushEvents(BinaryMessenger argBinaryMessenger) {
        this.binaryMessenger = argBinaryMessenger;
        this.messageChannelSuffix = "";
    }

    /**
     * Tells Dart of a push message for a site's subscription: the values go as [scope, message]. The
     * callback gets Dart's answer as a kotlin Result.
     */
    public final void onPushMessage(String scopeArg, byte[] messageArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoPushEvents.onPushMessage"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        new BasicMessageChannel<>(binaryMessenger, channelName, codec).send(
            CollectionsKt.listOf(scopeArg, messageArg),
            new ErrorReplyHandler(callback, channelName, 0));
    }
}
