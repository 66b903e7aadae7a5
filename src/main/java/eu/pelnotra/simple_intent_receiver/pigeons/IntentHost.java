package eu.pelnotra.simple_intent_receiver.pigeons;

import io.flutter.embedding.android.KeyChannelResponder$$ExternalSyntheticLambda0;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter. It declares
 * no method: its one channel's handler reads the host's pending initial intent.
 */
public interface IntentHost {
    /** Answers getInitialIntent with the intent that started the app, once; null after that. */
    static void setUp(BinaryMessenger binaryMessenger, IntentHost host) {
        new BasicMessageChannel<Object>(binaryMessenger,
                "dev.flutter.pigeon.simple_intent_receiver.IntentHost.getInitialIntent", StandardMessageCodec.INSTANCE)
                .setMessageHandler(host == null ? null : new KeyChannelResponder$$ExternalSyntheticLambda0(host, 6));
    }
}
