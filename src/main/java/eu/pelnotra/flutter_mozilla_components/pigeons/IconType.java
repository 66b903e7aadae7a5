/*
 * Nine icon kinds, each with an explicit raw int from 0 to 8; raw stays fixed even if the
 * constants are reordered.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum IconType {
    FAVICON(0),
    APPLE_TOUCH_ICON(1),
    FLUID_ICON(2),
    IMAGE_SRC(3),
    OPEN_GRAPH(4),
    TWITTER(5),
    MICROSOFT_TILE(6),
    TIPPY_TOP(7),
    MANIFEST_ICON(8);

    public static final EnumCompanion Companion = new EnumCompanion(14);
    public final int raw;

    private IconType(int raw) {
        this.raw = raw;
    }
}
