/*
 * raw is the integer that each level crosses the channel as, 0 to 3.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

/** Tracking protection level. */
public enum TrackingProtectionPolicy {
  NONE(0),
  RECOMMENDED(1),
  STRICT(2),
  CUSTOM(3);

  public final int raw;

  TrackingProtectionPolicy(int raw) {
    this.raw = raw;
  }
}
