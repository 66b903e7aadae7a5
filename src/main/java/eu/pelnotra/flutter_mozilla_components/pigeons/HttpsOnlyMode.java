package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.time.Duration$Companion;

public enum HttpsOnlyMode {
    /**
     * The raw values are set explicitly. Reordering constants changes ordinal() but leaves raw
     * unchanged.
     */
    DISABLED(0),
    PRIVATE_ONLY(1),
    ENABLED(2);

    public static final Duration$Companion Companion = new Duration$Companion(13);
    public final int raw;

    private HttpsOnlyMode(int raw) {
        this.raw = raw;
    }
}
