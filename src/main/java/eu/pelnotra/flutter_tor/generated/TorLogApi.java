/*
 * Sends Tor log entries and status changes from the host side to Flutter over basic message
 * channels. Each call builds a channel named after its method, with a dot and the suffix appended
 * only when the suffix is non-empty, and uses the codec shared through the lazy delegate. It sends
 * the single argument wrapped in a one-element list and passes a TorLogApiReply, which reads
 * Flutter's answer and delivers a result to the callback.
 */
package eu.pelnotra.flutter_tor.generated;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

/** Generated class from Pigeon that represents Flutter messages that can be called from Java.*/
public final class TorLogApi {
  /** Lazily created message codec shared by all channels of this API. */
  public static final Lazy codec$delegate = LazyKt.lazy(new TorLogApiCodecFactory(0));

  public final BinaryMessenger binaryMessenger;
  public final String messageChannelSuffix;

  public TorLogApi(BinaryMessenger argBinaryMessenger){
    this.binaryMessenger = argBinaryMessenger;
    // The suffix is always empty with this constructor, so channel names end at the method name,
    // as in "dev.flutter.pigeon.flutter_tor.TorLogApi.onLogMessage".
    this.messageChannelSuffix = "";
  }

  public final void onLogMessage(TorLogMessage arg, Function1 callback) {
    final String channelName = "dev.flutter.pigeon.flutter_tor.TorLogApi.onLogMessage" + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
    BasicMessageChannel channel =
        new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
    // Reply id 0 selects how the answer is read; onStatusChanged passes 1, which TorLogApiReply
    // handles in the same way.
    channel.send(
        CollectionsKt.listOf(arg),
        new TorLogApiReply(callback, channelName, 0));
  }

  public final void onStatusChanged(TorStatus arg, Function1 callback) {
    final String channelName = "dev.flutter.pigeon.flutter_tor.TorLogApi.onStatusChanged" + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
    BasicMessageChannel channel =
        new BasicMessageChannel(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
    channel.send(
        CollectionsKt.listOf(arg),
        new TorLogApiReply(callback, channelName, 1));
  }
}
