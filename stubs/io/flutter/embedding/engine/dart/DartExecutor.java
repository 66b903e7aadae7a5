// Stand-in for Flutter's DartExecutor (host: the Flutter engine is not part of this build; no Dart
// code runs). It is the host end of an in-process messenger: messages that the app sends go to the
// Dart end, and messages sent from the Dart end reach the handlers that the app set. Each message
// crosses as bytes, encoded and decoded by the codecs of the two channels, as in Flutter.
// No anonymous classes here: the app's build has a class of its own named DartExecutor$1.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The host end of the messenger between the app and Dart. */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> hostHandlers = new ConcurrentHashMap<>();
    private final DartSide dartSide = new DartSide();

    /** The messenger of the plugins. */
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /** The Dart end of the messenger: what Dart would send and receive. */
    public DartSide getDartSide() {
        return dartSide;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        deliver(dartSide.handlers.get(channel), dartSide.listener, channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            hostHandlers.remove(channel);
        } else {
            hostHandlers.put(channel, handler);
        }
    }

    private static void deliver(BinaryMessageHandler handler, Listener listener, String channel,
            ByteBuffer message, BinaryReply callback) {
        BinaryReply reply = callback == null ? DartExecutor::ignore : callback;
        if (handler != null) {
            handler.onMessage(copy(message), bytes -> reply.reply(copy(bytes)));
        } else if (listener != null) {
            listener.onMessage(channel, copy(message), bytes -> reply.reply(copy(bytes)));
        } else {
            reply.reply(null);
        }
    }

    private static void ignore(ByteBuffer reply) {
    }

    /** The bytes of an encoded message, as a fresh buffer read from the start. */
    private static ByteBuffer copy(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        ByteBuffer source = message.duplicate();
        if (source.position() != 0) {
            source.flip();
        }
        ByteBuffer bytes = ByteBuffer.allocateDirect(source.remaining());
        bytes.put(source);
        bytes.flip();
        return bytes;
    }

    /** Takes every message that the app sends to a Dart channel with no handler. */
    public interface Listener {
        void onMessage(String channel, ByteBuffer message, BinaryReply reply);
    }

    /** The Dart end: sends to the app's handlers, and takes the app's messages. */
    public final class DartSide implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
        private volatile Listener listener;

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            deliver(hostHandlers.get(channel), null, channel, message, callback);
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }
}
