package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.plugin.common.BinaryMessenger;

public interface GeckoMlApi {
  /**
   * Interface fields are implicitly static and final, so this always refers to the one companion
   * instance.
   */
  GeckoMlApiCompanion Companion = GeckoMlApiCompanion.INSTANCE;

  /** Nothing here shows a method of the ML API, so there is no channel to register yet. */
  static void setUp(BinaryMessenger binaryMessenger, GeckoMlApi api) {
  }
}
