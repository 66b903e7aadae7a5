package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Pigeon API for sending text selection action events to Flutter.
 */
@SuppressWarnings("unused")
public final class GeckoSelectionActionEvents {
    public final BinaryMessenger binaryMessenger;
    public final String messageChannelSuffix;

    public GeckoSelectionActionEvents(BinaryMessenger argBinaryMessenger) {
        this.binaryMessenger = argBinaryMessenger;
        this.messageChannelSuffix = "";
    }
}
