/*
 * Three icon size choices with explicit raw ints 0, 1 and 2 that match declaration order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum IconSize {
    DEFAULT_SIZE(0),
    LAUNCHER(1),
    LAUNCHER_ADAPTIVE(2);

    public static final EnumCompanion Companion = new EnumCompanion(14);
    public final int raw;

    private IconSize(int raw) {
        this.raw = raw;
    }
}
