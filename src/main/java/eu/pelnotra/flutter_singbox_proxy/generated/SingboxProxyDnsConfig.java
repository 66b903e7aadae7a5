/*
 * Carries a DNS setup made of a list of servers, the tag of a final server and a domain strategy
 * string, and moves it to and from a three-item list in that field order. fromList reads back
 * exactly what toList writes, so the two must change together, and equals and hashCode walk the
 * same three fields in the same order.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import kotlin.collections.CollectionsKt;
import okio._SegmentedByteString;

public final class SingboxProxyDnsConfig {
    public final java.util.List servers;
    public final String finalServerTag;
    public final String domainStrategy;

    public SingboxProxyDnsConfig(java.util.List servers, String finalServerTag, String domainStrategy) {
        this.servers = servers;
        this.finalServerTag = finalServerTag;
        this.domainStrategy = domainStrategy;
    }

    public java.util.List toList() {
        // servers is placed as one element, so index 0 holds the whole list rather than its items.
        return CollectionsKt.listOf(new Object[] {servers, finalServerTag, domainStrategy});
    }

    public static SingboxProxyDnsConfig fromList(java.util.List list) {
        // The servers cast does not check element types, which only show up when a caller reads
        // the items; a null at any index passes its cast as null.
        return new SingboxProxyDnsConfig((java.util.List) list.get(0), (String) list.get(1), (String) list.get(2));
    }

    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(SingboxProxyDnsConfig.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        SingboxProxyDnsConfig singboxProxyDnsConfigOther = (SingboxProxyDnsConfig) other;
        // Fields are compared in order servers, finalServerTag, domainStrategy, and the check
        // stops at the first one that differs.
        if (_SegmentedByteString.deepEquals(this.servers, singboxProxyDnsConfigOther.servers) && _SegmentedByteString.deepEquals(this.finalServerTag, singboxProxyDnsConfigOther.finalServerTag)) {
            return _SegmentedByteString.deepEquals(this.domainStrategy, singboxProxyDnsConfigOther.domainStrategy);
        }
        return false;
    }

    public final int hashCode() {
        int i = SingboxProxyDnsConfig.class.hashCode() * 31;
        int iHashCode = (_SegmentedByteString.deepHash(this.servers) + i) * 31;
        int iHashCode2 = (_SegmentedByteString.deepHash(this.finalServerTag) + iHashCode) * 31;
        return _SegmentedByteString.deepHash(this.domainStrategy) + iHashCode2;
    }

    public final String toString() {
        return new StringBuilder("SingboxProxyDnsConfig(servers=").append(this.servers).append(", finalServerTag=").append(this.finalServerTag).append(", domainStrategy=").append(this.domainStrategy).append(")").toString();
    }
}
