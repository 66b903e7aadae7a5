package eu.pelnotra.flutter_tor;

import io.flutter.embedding.engine.FlutterJNI$Factory;

/**
 * Declaration order fixes each constant's ordinal(), so reordering changes those values.
 */
public enum TransportType {
    NONE,
    OBFS4,
    SNOWFLAKE,
    SNOWFLAKE_AMP,
    MEEK,
    MEEK_AZURE,
    WEBTUNNEL,
    CUSTOM;

    public static final FlutterJNI$Factory Companion = new FlutterJNI$Factory(21);

    TransportType() {
    }
}
