/*
 * Five places an icon came from, each carrying an explicit raw int from 0 to 4 in declaration
 * order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum IconSource {
    GENERATOR(0),
    DOWNLOAD(1),
    INLINE(2),
    MEMORY(3),
    DISK(4);

    public static final EnumCompanion Companion = new EnumCompanion(14);
    public final int raw;

    private IconSource(int raw) {
        this.raw = raw;
    }
}
