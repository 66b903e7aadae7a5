package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Pigeon API for sending viewport events to Flutter. Nothing here shows one of its events yet; it
 * holds the messenger that they go through.
 */
public final class GeckoViewportEvents {
    public final BinaryMessenger binaryMessenger;
    public final String messageChannelSuffix;

    public GeckoViewportEvents(BinaryMessenger argBinaryMessenger) {
        this.binaryMessenger = argBinaryMessenger;
        this.messageChannelSuffix = "";
    }
}
