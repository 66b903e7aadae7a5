/*
 * Holds the messenger and the lazily built codec used to send gesture events toward Flutter.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class GeckoGestureEvents {
    /** Lazily created message codec of GeckoGestureEvents. */
    public static final Lazy codecDelegate;

    @NonNull
    public final BinaryMessenger binaryMessenger;

    /**
     * The constructor always sets this to empty, so the channel names carry no suffix.
     */
    public final String messageChannelSuffix;

    static {
        MessagesCodecFactory lambda = new MessagesCodecFactory(10);
        // The codec is built under a lock only on first access, then reused.
        codecDelegate = LazyKt.lazy(lambda);
    }

    public GeckoGestureEvents(@NonNull BinaryMessenger argBinaryMessenger) {
        this.binaryMessenger = argBinaryMessenger;
        this.messageChannelSuffix = "";
    }

    /** A gesture of the session was drawn to its end, and Dart has an action for its key: [session id, key]. */
    public final void onGesture(String sessionIdArg, String gestureKeyArg, Function1 callback) {
        send("onGesture", CollectionsKt.listOf(sessionIdArg, gestureKeyArg), callback, 5);
    }

    /** The gesture being drawn got a stroke: [session id, key so far]. */
    public final void onGestureProgress(String sessionIdArg, String gestureKeyArg, Function1 callback) {
        send("onGestureProgress", CollectionsKt.listOf(sessionIdArg, gestureKeyArg), callback, 6);
    }

    /** The gesture being drawn was dropped (it timed out, or its key has no action): [session id]. */
    public final void onGestureReset(String sessionIdArg, Function1 callback) {
        send("onGestureReset", CollectionsKt.listOf(sessionIdArg), callback, 7);
    }

    private void send(String method, Object message, Function1 callback, int replyId) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoGestureEvents." + method
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        new BasicMessageChannel<>(binaryMessenger, channelName, (MessageCodec<Object>) codecDelegate.getValue())
            .send(message, new ErrorReplyHandler(callback, channelName, replyId));
    }
}
