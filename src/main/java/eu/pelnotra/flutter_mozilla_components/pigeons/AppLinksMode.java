package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum AppLinksMode {
  /** Always open supported links in the respective app. */
  ALWAYS(0),
  /** Ask the user for all links. */
  ASK(1),
  /** Never open links in the respective app. */
  NEVER(2);

  public static final EnumCompanion Companion = new EnumCompanion(
    8
  );

  /**
   * Each constant stores its own code, 0 to 2 in declaration order, so reordering the constants
   * leaves the codes unchanged.
   */
  public final int raw;

  AppLinksMode(int raw) {
    this.raw = raw;
  }
}
