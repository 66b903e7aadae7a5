/*
 * Bundles the options for starting the runtime: a preferred base port that may be null, whether
 * unmatched traffic is blocked, a nested SingboxProxyDnsConfig and a bootstrap DoH URL. It
 * converts to and from a four-item list in that order, and equals, hashCode and toString use the
 * same order.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import kotlin.collections.CollectionsKt;
import okio._SegmentedByteString;

public final class SingboxProxyRuntimeOptions {
    /**
     * Boxed Long, so null is allowed and survives both toList and fromList.
     */
    public final Long preferredBasePort;
    public final boolean blockUnmatchedTraffic;
    public final SingboxProxyDnsConfig dnsConfig;
    public final String bootstrapDohUrl;

    public SingboxProxyRuntimeOptions(Long preferredBasePort, boolean blockUnmatchedTraffic, SingboxProxyDnsConfig dnsConfig, String bootstrapDohUrl) {
        this.preferredBasePort = preferredBasePort;
        this.blockUnmatchedTraffic = blockUnmatchedTraffic;
        this.dnsConfig = dnsConfig;
        this.bootstrapDohUrl = bootstrapDohUrl;
    }

    public java.util.List toList() {
        // dnsConfig is stored as the object itself, not as its own toList output, and
        // blockUnmatchedTraffic is boxed to Boolean.
        return CollectionsKt.listOf(new Object[] {preferredBasePort, blockUnmatchedTraffic, dnsConfig, bootstrapDohUrl});
    }

    public static SingboxProxyRuntimeOptions fromList(java.util.List list) {
        // Index 2 must already be a SingboxProxyDnsConfig object, not a nested list, or the cast
        // fails. The Boolean at index 1 is unboxed, so a null there throws NullPointerException,
        // while indexes 0, 2 and 3 accept null.
        return new SingboxProxyRuntimeOptions((Long) list.get(0), (Boolean) list.get(1), (SingboxProxyDnsConfig) list.get(2), (String) list.get(3));
    }

    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(SingboxProxyRuntimeOptions.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        SingboxProxyRuntimeOptions singboxProxyRuntimeOptionsOther = (SingboxProxyRuntimeOptions) other;
        if (_SegmentedByteString.deepEquals(this.preferredBasePort, singboxProxyRuntimeOptionsOther.preferredBasePort) && _SegmentedByteString.deepEquals(Boolean.valueOf(this.blockUnmatchedTraffic), Boolean.valueOf(singboxProxyRuntimeOptionsOther.blockUnmatchedTraffic)) && _SegmentedByteString.deepEquals(this.dnsConfig, singboxProxyRuntimeOptionsOther.dnsConfig)) {
            return _SegmentedByteString.deepEquals(this.bootstrapDohUrl, singboxProxyRuntimeOptionsOther.bootstrapDohUrl);
        }
        return false;
    }

    public final int hashCode() {
        int i = SingboxProxyRuntimeOptions.class.hashCode() * 31;
        int iHashCode = (_SegmentedByteString.deepHash(this.preferredBasePort) + i) * 31;
        int iHashCode2 = (_SegmentedByteString.deepHash(Boolean.valueOf(this.blockUnmatchedTraffic)) + iHashCode) * 31;
        int iHashCode3 = (_SegmentedByteString.deepHash(this.dnsConfig) + iHashCode2) * 31;
        return _SegmentedByteString.deepHash(this.bootstrapDohUrl) + iHashCode3;
    }

    public final String toString() {
        return "SingboxProxyRuntimeOptions(preferredBasePort=" + this.preferredBasePort + ", blockUnmatchedTraffic=" + this.blockUnmatchedTraffic + ", dnsConfig=" + this.dnsConfig + ", bootstrapDohUrl=" + this.bootstrapDohUrl + ")";
    }
}
