package eu.pelnotra.flutter_mozilla_components.pigeons;

/** How web content is put into separate processes. */
public enum WebContentIsolationStrategy {
  ISOLATE_NOTHING(0),
  ISOLATE_EVERYTHING(1),
  ISOLATE_HIGH_VALUE(2);

  public final int raw;

  WebContentIsolationStrategy(int raw) {
    this.raw = raw;
  }
}
