package eu.pelnotra.flutter_mozilla_components.pigeons;

/** Selective clear data types. */
public enum ClearDataType {
  /** Auth sessions. */
  AUTH_SESSIONS(0),
  /** All site data. */
  ALL_SITE_DATA(1),
  /** Cookies only. */
  ONLY_COOKIES(2),
  /** Caches only. */
  ONLY_CACHES(3);

  public static final EnumCompanion Companion = new EnumCompanion(
    9
  );

  /**
   * Codes run 0 to 3 in declaration order, fixed per constant.
   */
  public final int raw;

  ClearDataType(int raw) {
    this.raw = raw;
  }
}
