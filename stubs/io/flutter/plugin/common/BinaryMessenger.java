// Stand-in for Flutter's BinaryMessenger (host: the Flutter engine is not part of this build).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Sends and receives binary messages on named channels. */
public interface BinaryMessenger {
    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    /** Handles a message that arrives on a channel. */
    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    /** Receives the reply to a message; a null reply means no handler answered. */
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
