// Stand-in for Flutter's MethodChannel (host: the Flutter engine is not part of this build).
// Calls and results use the standard method envelope: [method, arguments] in; 0 + result, or
// 1 + code, message, details out; an empty reply means not implemented.
package io.flutter.plugin.common;

import io.flutter.embedding.engine.systemchannels.RestorationChannel$1;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** A named channel for method calls. */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            List<?> call = (List<?>) StandardMessageCodec.INSTANCE.decodeMessage(message);
            handler.onMethodCall(new MethodCall((String) call.get(0), call.get(1)), new EnvelopeResult(reply));
        });
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        ByteBuffer message = StandardMessageCodec.INSTANCE.encodeMessage(java.util.Arrays.asList(method, arguments));
        messenger.send(name, message, callback == null ? null : reply -> decodeEnvelope(reply, callback));
    }

    /** Hands a reply envelope to a result. */
    public static void decodeEnvelope(ByteBuffer reply, Result result) {
        List<?> envelope = reply == null ? null : (List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply);
        if (envelope == null || envelope.isEmpty()) {
            result.notImplemented();
        } else if (envelope.size() == 1) {
            result.success(envelope.get(0));
        } else {
            result.error((String) envelope.get(0), (String) envelope.get(1), envelope.get(2));
        }
    }

    /** Handles the calls of the channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** Takes the outcome of a call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    /** Encodes the outcome as an envelope: [result], [code, message, details], or [] for not implemented. */
    static final class EnvelopeResult implements RestorationChannel$1 {
        private final BinaryMessenger.BinaryReply reply;

        EnvelopeResult(BinaryMessenger.BinaryReply reply) {
            this.reply = reply;
        }

        @Override
        public void success(Object result) {
            reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(java.util.Collections.singletonList(result)));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(java.util.Arrays.asList(errorCode, errorMessage, errorDetails)));
        }

        @Override
        public void notImplemented() {
            reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(java.util.Collections.emptyList()));
        }
    }
}
