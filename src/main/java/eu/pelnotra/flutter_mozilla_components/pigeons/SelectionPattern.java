package eu.pelnotra.flutter_mozilla_components.pigeons;

/** What selected text a custom selection action applies to. */
public enum SelectionPattern {
  TEXT(0),
  PHONE(1),
  EMAIL(2),
  URL(3);

  public final int raw;

  SelectionPattern(int raw) {
    this.raw = raw;
  }
}
