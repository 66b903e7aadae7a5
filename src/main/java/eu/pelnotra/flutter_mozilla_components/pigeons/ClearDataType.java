package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.embedding.engine.dart.DartExecutor$1;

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

  public static final DartExecutor$1 Companion = new DartExecutor$1(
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
