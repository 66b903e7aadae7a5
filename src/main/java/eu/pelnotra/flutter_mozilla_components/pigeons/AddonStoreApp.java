package eu.pelnotra.flutter_mozilla_components.pigeons;

/** The application whose add-on store listing is asked for. */
public enum AddonStoreApp {
  ANDROID(0),
  FIREFOX(1);

  public final int raw;

  AddonStoreApp(int raw) {
    this.raw = raw;
  }
}
