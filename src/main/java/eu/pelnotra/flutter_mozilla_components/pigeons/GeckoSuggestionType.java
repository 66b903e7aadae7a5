package eu.pelnotra.flutter_mozilla_components.pigeons;

/**
 * Kind of a suggestion sent in Pigeon messages.
 */
public enum GeckoSuggestionType {
  /**
   * The raw values match declaration order, 0 to 2; keep existing numbers fixed when adding
   * entries.
   */
  SESSION(0),
  CLIPBOARD(1),
  HISTORY(2);

  public static final EnumCompanion Companion = new EnumCompanion(13);
  public final int raw;

  GeckoSuggestionType(int raw) {
    this.raw = raw;
  }
}
