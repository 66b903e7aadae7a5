/*
 * Enumerates eight transport kinds, NONE through CUSTOM. Reordering the constants changes their
 * ordinal values.
 */
package eu.pelnotra.flutter_tor;

import eu.pelnotra.flutter_mozilla_components.pigeons.EnumCompanion;

public enum TransportType {
    NONE,
    OBFS4,
    SNOWFLAKE,
    SNOWFLAKE_AMP,
    MEEK,
    MEEK_AZURE,
    WEBTUNNEL,
    CUSTOM;

    public static final EnumCompanion Companion = new EnumCompanion(21);

    TransportType() {
    }
}
