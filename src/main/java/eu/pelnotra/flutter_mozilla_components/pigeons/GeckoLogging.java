package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

/**
 * Holds the messenger used for this logging channel. The codec is shared by every instance and is
 * built only once.
 */
public final class GeckoLogging {
    /**
     * Lazy builds the codec on first access under a lock, so concurrent first
     * calls still get one instance.
     */
    public static final Lazy codec$delegate = LazyKt.lazy(new MessagesCodecFactory(0));
    public final BinaryMessenger binaryMessenger;
    public final String messageChannelSuffix;

    public GeckoLogging(BinaryMessenger binaryMessenger) {
        // Throws NullPointerException straight away when the messenger is null, so no instance is
        // ever built without one.
        binaryMessenger.getClass();
        this.binaryMessenger = binaryMessenger;
        this.messageChannelSuffix = "";
    }

    /** Sends one native log entry to Dart: its level, then its message. */
    public final void log(LogLevel levelArg, String messageArg, Function1 callback) {
        final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoLogging.log"
            + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        BasicMessageChannel channel =
            new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
        channel.send(CollectionsKt.listOf(levelArg, messageArg),
            new GeckoAddonEventsCallback(callback, channelName, 3));
    }
}
