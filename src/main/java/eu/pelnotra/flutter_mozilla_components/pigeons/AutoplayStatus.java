package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum AutoplayStatus {
  /** Autoplay allowed. */
  ALLOWED(0),
  /** Autoplay blocked. */
  BLOCKED(1),
  /** Audible autoplay blocked, inaudible allowed. */
  BLOCK_AUDIBLE(2),
  /** Autoplay allowed only on wifi. */
  ALLOW_ON_WIFI(3);

  public static final EnumCompanion Companion = new EnumCompanion(
    8
  );

  /**
   * Codes run 0 to 3 in declaration order, and each constant carries its own so reordering keeps
   * them.
   */
  public final int raw;

  AutoplayStatus(int raw) {
    this.raw = raw;
  }
}
