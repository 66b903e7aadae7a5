/*
 * Two options, NONE and SKIP_ONE_TIME_PAGES, each carrying a raw int equal to its declaration
 * index.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

  public enum FrecencyThresholdOption {
  NONE(0),

  SKIP_ONE_TIME_PAGES(1);

  public static final EnumCompanion Companion = new EnumCompanion(12);
  public final int raw;
    FrecencyThresholdOption(int raw) {
      this.raw = raw;
    }
  }
