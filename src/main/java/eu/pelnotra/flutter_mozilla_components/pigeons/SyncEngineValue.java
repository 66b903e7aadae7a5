package eu.pelnotra.flutter_mozilla_components.pigeons;

/** A sync engine that the user can turn on or off. */
public enum SyncEngineValue {
  HISTORY(0),
  BOOKMARKS(1),
  TABS(2);

  public final int raw;

  SyncEngineValue(int raw) {
    this.raw = raw;
  }
}
