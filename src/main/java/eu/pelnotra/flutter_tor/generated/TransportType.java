/*
 * Lists the supported transport kinds, each with a fixed integer code.
 */
package eu.pelnotra.flutter_tor.generated;

import eu.pelnotra.flutter_mozilla_components.pigeons.EnumCompanion;

public enum TransportType {
    NONE(0),
    OBFS4(1),
    SNOWFLAKE(2),
    SNOWFLAKE_AMP(3),
    MEEK(4),
    MEEK_AZURE(5),
    WEBTUNNEL(6),
    CUSTOM(7);

    public static final EnumCompanion Companion = new EnumCompanion(21);
    /**
     * For each constant, raw equals its position in the declaration, from NONE at 0 to CUSTOM at
     * 7.
     */
    public final int raw;

    TransportType(int raw) {
        this.raw = raw;
    }
}
