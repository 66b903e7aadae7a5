/*
 * Three HTTPS-only modes, each with an explicit raw int from 0 to 2 in declaration order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum HttpsOnlyMode {
    DISABLED(0),
    PRIVATE_ONLY(1),
    ENABLED(2);

    public static final EnumCompanion Companion = new EnumCompanion(13);
    public final int raw;

    private HttpsOnlyMode(int raw) {
        this.raw = raw;
    }
}
