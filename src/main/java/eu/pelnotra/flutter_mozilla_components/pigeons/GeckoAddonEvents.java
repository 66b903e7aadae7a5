/*
 * Sends add-on action events from the native side to Dart over Flutter basic message channels.
 * Each send method builds a channel name from a fixed prefix plus its own method name. It packs
 * its arguments into a positional list and sends it with the one shared codec. The Dart side's
 * answer goes to a GeckoAddonEventsCallback, whose classId records which send made it. That
 * callback turns the answer into Unit or a FlutterError for the caller's function.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import eu.pelnotra.flutter_mozilla_components.components.Core$$ExternalSyntheticLambda6;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class GeckoAddonEvents {
    public static final Lazy codec$delegate;
    public final BinaryMessenger binaryMessenger;
    public final String messageChannelSuffix;

    static {
        Core$$ExternalSyntheticLambda6 lambda = new Core$$ExternalSyntheticLambda6(23);
        // The codec is built once, on first use, and shared by every instance.
        // Lazy keeps that first build correct when several threads send at once.
        codec$delegate = LazyKt.lazy(lambda);
    }

    public GeckoAddonEvents(BinaryMessenger binaryMessenger) {
        // getClass throws NullPointerException on a null messenger, so a bad instance fails when
        // it is built rather than at its first send.
        binaryMessenger.getClass();
        this.binaryMessenger = binaryMessenger;
        // With the suffix empty, the conditional in each send never appends, so every channel name
        // is just the fixed prefix plus the method name.
        this.messageChannelSuffix = "";
    }

    public final void onRemoveWebExtensionAction(long id, String extensionId, WebExtensionActionType type, Function1 callback) {
        extensionId.getClass();
        String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoAddonEvents.onRemoveWebExtensionAction" + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        MessageCodec codec = (MessageCodec) codec$delegate.getValue();
        // The list is positional, so the order id, extensionId, type must match what the receiving
        // end reads; classId 0 tags this send's reply.
        new BasicMessageChannel(binaryMessenger, channelName, codec).send(CollectionsKt.listOf(Long.valueOf(id), extensionId, type), new GeckoAddonEventsCallback(callback, channelName, 0));
    }

    public final void onUpdateWebExtensionIcon(long id, String extensionId, WebExtensionActionType type, byte[] icon, Function1 callback) {
        extensionId.getClass();
        String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoAddonEvents.onUpdateWebExtensionIcon" + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        MessageCodec codec = (MessageCodec) codec$delegate.getValue();
        // The icon bytes travel as the fourth list entry, after the same three leading values as
        // the other sends; classId 2 tags this send's reply.
        new BasicMessageChannel(binaryMessenger, channelName, codec).send(CollectionsKt.listOf(new Serializable[]{Long.valueOf(id), extensionId, type, icon}), new GeckoAddonEventsCallback(callback, channelName, 2));
    }

    public final void onUpsertWebExtensionAction(long id, String extensionId, WebExtensionActionType type, WebExtensionData data, Function1 callback) {
        extensionId.getClass();
        String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoAddonEvents.onUpsertWebExtensionAction" + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
        MessageCodec codec = (MessageCodec) codec$delegate.getValue();
        // The upsert reply is tagged with classId 1, and the data object is the fourth entry; only
        // extensionId is null-checked before sending.
        new BasicMessageChannel(binaryMessenger, channelName, codec).send(CollectionsKt.listOf(Long.valueOf(id), extensionId, type, data), new GeckoAddonEventsCallback(callback, channelName, 1));
    }
}
