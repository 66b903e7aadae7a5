/*
 * Keeps a Flutter BinaryMessenger and a channel suffix, which this constructor always sets to the
 * empty string.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import eu.pelnotra.flutter_tor.generated.TorLogApiCodecFactory;

public final class SingboxProxyEventsApi {
    public final io.flutter.plugin.common.BinaryMessenger binaryMessenger;
    public final String messageChannelSuffix;
    /**
     * kotlin.Lazy builds the codec on first access and reuses it, and as a static field it is
     * shared by every instance.
     */
    public static final kotlin.Lazy codec$delegate = kotlin.LazyKt.lazy(new TorLogApiCodecFactory(15));

    public SingboxProxyEventsApi(io.flutter.plugin.common.BinaryMessenger binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
        this.messageChannelSuffix = "";
    }
}
