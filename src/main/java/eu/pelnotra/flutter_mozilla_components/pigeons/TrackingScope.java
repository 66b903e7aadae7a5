package eu.pelnotra.flutter_mozilla_components.pigeons;

/** Which sessions a blocking setting applies to. */
public enum TrackingScope {
  ALL(0),
  PRIVATE_ONLY(1);

  public final int raw;

  TrackingScope(int raw) {
    this.raw = raw;
  }
}
