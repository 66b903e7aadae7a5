/*
 * Describes one DNS server entry: its tag, address and detour tag, plus four match lists for
 * domain suffixes, geosites, outbounds and inbounds. toList and fromList map these seven fields to
 * indexes 0 to 6 in declaration order, and equals, hashCode and toString go over them in that same
 * order. Adding or moving a field means changing all five methods together, or a round trip
 * through toList and fromList puts values at the wrong index.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import kotlin.collections.CollectionsKt;
import okio._SegmentedByteString;

public final class SingboxProxyDnsServerConfig {
    public final String tag;
    public final String address;
    public final String detourTag;
    public final java.util.List matchDomainSuffixes;
    public final java.util.List matchGeosites;
    public final java.util.List matchOutbounds;
    public final java.util.List matchInbounds;

    public SingboxProxyDnsServerConfig(String tag, String address, String detourTag, java.util.List matchDomainSuffixes, java.util.List matchGeosites, java.util.List matchOutbounds, java.util.List matchInbounds) {
        this.tag = tag;
        this.address = address;
        this.detourTag = detourTag;
        this.matchDomainSuffixes = matchDomainSuffixes;
        this.matchGeosites = matchGeosites;
        this.matchOutbounds = matchOutbounds;
        this.matchInbounds = matchInbounds;
    }

    public java.util.List toList() {
        // Indexes 0 to 2 hold strings and 3 to 6 each hold a whole list as one element.
        return CollectionsKt.listOf(new Object[] {tag, address, detourTag, matchDomainSuffixes, matchGeosites, matchOutbounds, matchInbounds});
    }

    public static SingboxProxyDnsServerConfig fromList(java.util.List list) {
        // A list with fewer than seven items throws IndexOutOfBoundsException and a wrong type at
        // any index throws ClassCastException, while the four list casts do not check what the
        // lists contain.
        return new SingboxProxyDnsServerConfig((String) list.get(0), (String) list.get(1), (String) list.get(2), (java.util.List) list.get(3), (java.util.List) list.get(4), (java.util.List) list.get(5), (java.util.List) list.get(6));
    }

    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(SingboxProxyDnsServerConfig.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        SingboxProxyDnsServerConfig singboxProxyDnsServerConfigOther = (SingboxProxyDnsServerConfig) other;
        // The six checks joined by && stop at the first unequal field, and matchInbounds decides
        // the result only when all six match.
        if (_SegmentedByteString.deepEquals(this.tag, singboxProxyDnsServerConfigOther.tag) && _SegmentedByteString.deepEquals(this.address, singboxProxyDnsServerConfigOther.address) && _SegmentedByteString.deepEquals(this.detourTag, singboxProxyDnsServerConfigOther.detourTag) && _SegmentedByteString.deepEquals(this.matchDomainSuffixes, singboxProxyDnsServerConfigOther.matchDomainSuffixes) && _SegmentedByteString.deepEquals(this.matchGeosites, singboxProxyDnsServerConfigOther.matchGeosites) && _SegmentedByteString.deepEquals(this.matchOutbounds, singboxProxyDnsServerConfigOther.matchOutbounds)) {
            return _SegmentedByteString.deepEquals(this.matchInbounds, singboxProxyDnsServerConfigOther.matchInbounds);
        }
        return false;
    }

    public final int hashCode() {
        // Each step adds a field hash and multiplies by 31, with the last field added
        // unmultiplied; for two fields a and b this gives (31·C + H(a))·31 + H(b), where C is the
        // class hash and H is deepHash. Overflow wraps as int arithmetic. C comes from
        // Class.hashCode, which is identity-based, so the result can differ between runs and fits
        // in-memory use only.
        int i = SingboxProxyDnsServerConfig.class.hashCode() * 31;
        int iHashCode = (_SegmentedByteString.deepHash(this.tag) + i) * 31;
        int iHashCode2 = (_SegmentedByteString.deepHash(this.address) + iHashCode) * 31;
        int iHashCode3 = (_SegmentedByteString.deepHash(this.detourTag) + iHashCode2) * 31;
        int iHashCode4 = (_SegmentedByteString.deepHash(this.matchDomainSuffixes) + iHashCode3) * 31;
        int iHashCode5 = (_SegmentedByteString.deepHash(this.matchGeosites) + iHashCode4) * 31;
        int iHashCode6 = (_SegmentedByteString.deepHash(this.matchOutbounds) + iHashCode5) * 31;
        return _SegmentedByteString.deepHash(this.matchInbounds) + iHashCode6;
    }

    public final String toString() {
        return new StringBuilder("SingboxProxyDnsServerConfig(tag=").append(this.tag).append(", address=").append(this.address).append(", detourTag=").append(this.detourTag).append(", matchDomainSuffixes=").append(this.matchDomainSuffixes).append(", matchGeosites=").append(this.matchGeosites).append(", matchOutbounds=").append(this.matchOutbounds).append(", matchInbounds=").append(this.matchInbounds).append(")").toString();
    }
}
