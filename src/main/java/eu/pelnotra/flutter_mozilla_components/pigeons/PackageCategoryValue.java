/*
 * raw is the integer each category crosses the channel as, running 0 to 9 in declaration order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

/** An Android application's category. */
public enum PackageCategoryValue {
  UNDEFINED(0),
  GAME(1),
  AUDIO(2),
  VIDEO(3),
  IMAGE(4),
  SOCIAL(5),
  NEWS(6),
  MAPS(7),
  PRODUCTIVITY(8),
  ACCESSIBILITY(9);

  public final int raw;

  PackageCategoryValue(int raw) {
    this.raw = raw;
  }
}
