/*
 * Names fifteen proxy profile kinds, each paired with a raw int from 0 to 14 that matches its
 * declaration position.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import eu.pelnotra.flutter_mozilla_components.pigeons.EnumCompanion;

public enum SingboxProxyProfileType {
    SOCKS(0),
    HTTP(1),
    SHADOWSOCKS(2),
    VMESS(3),
    VLESS(4),
    TROJAN(5),
    NAIVE(6),
    HYSTERIA(7),
    HYSTERIA2(8),
    TUIC(9),
    SSH(10),
    WIREGUARD(11),
    SHADOW_TLS(12),
    ANY_TLS(13),
    CUSTOM_OUTBOUND(14);

    /**
     * raw is fixed per constant, so reordering constants changes their ordinal but not their raw
     * value.
     */
    public final int raw;

    private SingboxProxyProfileType(int raw) {
        this.raw = raw;
    }

    public static final EnumCompanion Companion = new EnumCompanion(20);
}
