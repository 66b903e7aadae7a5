package eu.pelnotra.flutter_mozilla_components.pigeons;

/** Where tracking query parameters are stripped from URLs. */
public enum QueryParameterStripping {
  DISABLED(0),
  ENABLED(1),
  PRIVATE_ONLY(2);

  public final int raw;

  QueryParameterStripping(int raw) {
    this.raw = raw;
  }
}
