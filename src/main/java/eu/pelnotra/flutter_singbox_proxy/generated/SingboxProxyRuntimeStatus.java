package eu.pelnotra.flutter_singbox_proxy.generated;

import io.flutter.embedding.engine.dart.DartExecutor$1;

public enum SingboxProxyRuntimeStatus {
    STOPPED(0),
    STARTING(1),
    RUNNING(2),
    STOPPING(3),
    ERROR(4);

    /**
     * The raw value equals ordinal(), from STOPPED at 0 to ERROR at 4.
     */
    public final int raw;

    private SingboxProxyRuntimeStatus(int raw) {
        this.raw = raw;
    }

    public static final DartExecutor$1 Companion = new DartExecutor$1(20);
}
