package eu.pelnotra.flutter_mozilla_components.pigeons;

public interface GeckoMlApi {
  /**
   * Interface fields are implicitly static and final, so this always refers to the one companion
   * instance.
   */
  GeckoMlApiCompanion Companion = GeckoMlApiCompanion.INSTANCE;
}
