// Stand-in for Flutter's EventChannel (host: the Flutter engine is not part of this build).
// Dart subscribes with the method call ["listen", arguments] and stops with ["cancel", arguments],
// in MethodChannel's envelope; each event reaches Dart as [event] or [code, message, details], and
// the end of the stream as an empty message.
package io.flutter.plugin.common;

import android.util.Log;

import eu.pelnotra.flutter_tor.TorManagerKt;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** A named channel that streams events to Dart while Dart listens. */
public final class EventChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingStreamRequestHandler(handler));
    }

    /** Starts and stops the events of the channel. */
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** Takes the events of one subscription. */
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    /** Answers Dart's listen and cancel calls; one subscription is active at a time. */
    public final class IncomingStreamRequestHandler implements BinaryMessenger.BinaryMessageHandler {
        private final StreamHandler handler;
        private final AtomicReference<EventSink> activeSink = new AtomicReference<>(null);

        IncomingStreamRequestHandler(StreamHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
            List<?> call = (List<?>) StandardMessageCodec.INSTANCE.decodeMessage(message);
            MethodChannel.Result result = new MethodChannel.EnvelopeResult(reply);
            if ("listen".equals(call.get(0))) {
                onListen(call.get(1), result);
            } else if ("cancel".equals(call.get(0))) {
                onCancel(call.get(1), result);
            } else {
                result.notImplemented();
            }
        }

        private void onListen(Object arguments, MethodChannel.Result result) {
            EventSink sink = new EventSinkImplementation();
            if (activeSink.getAndSet(sink) != null) {
                // A new listen replaces the subscription before it.
                cancelQuietly(null);
            }
            try {
                handler.onListen(arguments, sink);
                result.success(null);
            } catch (RuntimeException e) {
                activeSink.set(null);
                Log.e("EventChannel#" + name, "Failed to open event stream", e);
                result.error("error", e.getMessage(), null);
            }
        }

        private void onCancel(Object arguments, MethodChannel.Result result) {
            if (activeSink.getAndSet(null) == null) {
                result.error("error", "No active stream to cancel", null);
                return;
            }
            try {
                handler.onCancel(arguments);
                result.success(null);
            } catch (RuntimeException e) {
                Log.e("EventChannel#" + name, "Failed to close event stream", e);
                result.error("error", e.getMessage(), null);
            }
        }

        private void cancelQuietly(Object arguments) {
            try {
                handler.onCancel(arguments);
            } catch (RuntimeException e) {
                Log.e("EventChannel#" + name, "Failed to close existing event stream", e);
            }
        }

        /** The sink of one subscription: silent once the stream ended or another subscription began. */
        public final class EventSinkImplementation implements EventSink {
            public final AtomicBoolean hasEnded = new AtomicBoolean(false);
            public final AtomicReference<EventSink> receivedRequest = activeSink;
            public final EventChannel invokeChannel = EventChannel.this;
            private final MethodChannel.Result envelope =
                    new MethodChannel.EnvelopeResult(bytes -> messenger.send(name, bytes));

            @Override
            public void success(Object event) {
                if (!hasEnded.get() && receivedRequest.get() == this) {
                    envelope.success(event);
                }
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                if (!hasEnded.get() && receivedRequest.get() == this) {
                    envelope.error(errorCode, errorMessage, errorDetails);
                }
            }

            /** Ends the stream once, through the app's copy of this step (the shrunk build moved it there). */
            @Override
            public void endOfStream() {
                TorManagerKt.markRequestEnded(this);
            }
        }
    }
}
