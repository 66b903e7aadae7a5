/*
 * Exposes the singleton companion that holds the icons API's lazily built codec, and sets the API up
 * on its channel.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import eu.pelnotra.flutter_mozilla_components.api.GeckoIconsApiImpl;

import io.flutter.embedding.android.KeyChannelResponder$$ExternalSyntheticLambda0;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public interface GeckoIconsApi {
  GeckoIconsApiCompanion Companion = GeckoIconsApiCompanion.INSTANCE;

  /** Answers [IconRequest] on the loadIcon channel with [IconResult], or an error list. */
  @SuppressWarnings("unchecked")
  static void setUp(BinaryMessenger binaryMessenger, GeckoIconsApiImpl impl) {
    BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
        "dev.flutter.pigeon.flutter_mozilla_components.GeckoIconsApi.loadIcon",
        (MessageCodec<Object>) GeckoIconsApiCompanion.codecDelegate.getValue());
    // The icon loads on GeckoIconsApiImpl's scope; GeckoMlApiReplyHandler 7 answers with it.
    channel.setMessageHandler(new KeyChannelResponder$$ExternalSyntheticLambda0(impl, 2));
  }
}
