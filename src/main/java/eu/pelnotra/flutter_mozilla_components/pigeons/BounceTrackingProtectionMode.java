/*
 * Enumerates four bounce tracking protection modes, each carrying a raw code from 0 to 3 in
 * declaration order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

/** Bounce tracking protection mode. */
public enum BounceTrackingProtectionMode {
  DISABLED(0),
  ENABLED(1),
  ENABLED_STANDBY(2),
  ENABLED_DRY_RUN(3);

  public static final EnumCompanion Companion = new EnumCompanion(
    9
  );

  public final int raw;

  BounceTrackingProtectionMode(int raw) {
    this.raw = raw;
  }
}
