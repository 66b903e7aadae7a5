/*
 * Names five runtime lifecycle states, each paired with a raw int from 0 to 4 that matches its
 * declaration position.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import eu.pelnotra.flutter_mozilla_components.pigeons.EnumCompanion;

public enum SingboxProxyRuntimeStatus {
    STOPPED(0),
    STARTING(1),
    RUNNING(2),
    STOPPING(3),
    ERROR(4);

    public final int raw;

    private SingboxProxyRuntimeStatus(int raw) {
        this.raw = raw;
    }

    public static final EnumCompanion Companion = new EnumCompanion(20);
}
