package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum ColorScheme {
  /** Follow system theme. */
  SYSTEM(0),
  /** Always use light theme. */
  LIGHT(1),
  /** Always use dark theme. */
  DARK(2);

  public static final EnumCompanion Companion = new EnumCompanion(
    9
  );

  /**
   * Codes run 0 to 2 in declaration order.
   */
  public final int raw;

  ColorScheme(int raw) {
    this.raw = raw;
  }
}
