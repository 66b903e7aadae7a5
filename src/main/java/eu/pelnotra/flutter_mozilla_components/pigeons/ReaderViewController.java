/*
 * Holds the messenger that reader view messages to Dart go through, and a channel suffix that its
 * only constructor leaves empty; it sends nothing itself.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Pigeon API for sending reader view events to Flutter.
 */
@SuppressWarnings("unused")
public final class ReaderViewController {
    public final BinaryMessenger binaryMessenger;
    public final String messageChannelSuffix;

    public ReaderViewController(BinaryMessenger argBinaryMessenger) {
        this.binaryMessenger = argBinaryMessenger;
        this.messageChannelSuffix = "";
    }
}
