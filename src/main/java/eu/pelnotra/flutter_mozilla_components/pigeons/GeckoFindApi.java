/*
 * Exposes the singleton companion that holds the find API's lazily built codec.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import eu.pelnotra.flutter_mozilla_components.api.GeckoFindApiImpl;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public interface GeckoFindApi {
  GeckoFindApiCompanion Companion = GeckoFindApiCompanion.INSTANCE;

  /** Registers findAll, findNext and clearMatches, each with its GeckoFindApiHandler (ids 0, 1, 2). */
  static void setUp(BinaryMessenger binaryMessenger, GeckoFindApiImpl api) {
    MessageCodec codec = (MessageCodec) GeckoFindApiCompanion.codecDelegate.getValue();
    String[] methods = {"findAll", "findNext", "clearMatches"};
    for (int i = 0; i < methods.length; i++) {
      new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoFindApi." + methods[i], codec)
          .setMessageHandler(new GeckoFindApiHandler(api, i));
    }
  }
}
