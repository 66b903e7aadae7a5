package eu.pelnotra.simple_intent_receiver.pigeons;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
public interface IntentGatekeeperHostApi {
    /** Dart has taken the pending "always allow" choices with these ids: they are pending no more. */
    void ackPendingAlwaysAllows(List<String> ids);

    /** Answers ackPendingAlwaysAllows [ids] with [null], or [code, message, details] on an error. */
    @SuppressWarnings("unchecked")
    static void setUp(BinaryMessenger binaryMessenger, IntentGatekeeperHostApi api) {
        new BasicMessageChannel<Object>(binaryMessenger,
                "dev.flutter.pigeon.simple_intent_receiver.IntentGatekeeperHostApi.ackPendingAlwaysAllows", StandardMessageCodec.INSTANCE)
                .setMessageHandler(api == null ? null : (message, reply) -> {
                    List<Object> wrapped;
                    try {
                        api.ackPendingAlwaysAllows((List<String>) ((List<Object>) message).get(0));
                        wrapped = Collections.singletonList(null);
                    } catch (FlutterError error) {
                        wrapped = Arrays.asList(error.code, error.getMessage(), error.details);
                    } catch (Throwable exception) {
                        wrapped = Arrays.asList(exception.getClass().getSimpleName(), exception.toString(),
                                "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
                    }
                    reply.reply(wrapped);
                });
    }
}
