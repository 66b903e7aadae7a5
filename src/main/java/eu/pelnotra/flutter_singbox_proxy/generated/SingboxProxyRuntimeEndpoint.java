/*
 * Holds one running proxy endpoint: the profile id it serves, its host and port, and a username
 * and password, and maps it to and from a five-item list. The list order is profileId, host, port,
 * username, password, while the constructor takes port last, so fromList reorders the indexes to
 * fit. equals, hashCode and toString follow the list order.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import kotlin.collections.CollectionsKt;
import okio._SegmentedByteString;

public final class SingboxProxyRuntimeEndpoint {
    public final String profileId;
    public final String host;
    public final long port;
    public final String username;
    public final String password;

    /**
     * Parameter order differs from field and list order, because port comes after username and
     * password here.
     */
    public SingboxProxyRuntimeEndpoint(String profileId, String host, String username, String password, long port) {
        this.profileId = profileId;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    public java.util.List toList() {
        return CollectionsKt.listOf(new Object[] {profileId, host, port, username, password});
    }

    public static SingboxProxyRuntimeEndpoint fromList(java.util.List list) {
        return new SingboxProxyRuntimeEndpoint((String) list.get(0), (String) list.get(1), (String) list.get(3), (String) list.get(4), (Long) list.get(2));
    }

    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(SingboxProxyRuntimeEndpoint.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        SingboxProxyRuntimeEndpoint singboxProxyRuntimeEndpointOther = (SingboxProxyRuntimeEndpoint) other;
        // port is boxed to Long so it compares through the same deepEquals as the strings, and the
        // checks stop at the first unequal field.
        if (_SegmentedByteString.deepEquals(this.profileId, singboxProxyRuntimeEndpointOther.profileId) && _SegmentedByteString.deepEquals(this.host, singboxProxyRuntimeEndpointOther.host) && _SegmentedByteString.deepEquals(Long.valueOf(this.port), Long.valueOf(singboxProxyRuntimeEndpointOther.port)) && _SegmentedByteString.deepEquals(this.username, singboxProxyRuntimeEndpointOther.username)) {
            return _SegmentedByteString.deepEquals(this.password, singboxProxyRuntimeEndpointOther.password);
        }
        return false;
    }

    public final int hashCode() {
        int i = SingboxProxyRuntimeEndpoint.class.hashCode() * 31;
        int iHashCode = (_SegmentedByteString.deepHash(this.profileId) + i) * 31;
        int iHashCode2 = (_SegmentedByteString.deepHash(this.host) + iHashCode) * 31;
        int iHashCode3 = (_SegmentedByteString.deepHash(Long.valueOf(this.port)) + iHashCode2) * 31;
        int iHashCode4 = (_SegmentedByteString.deepHash(this.username) + iHashCode3) * 31;
        return _SegmentedByteString.deepHash(this.password) + iHashCode4;
    }

    public final String toString() {
        return new StringBuilder("SingboxProxyRuntimeEndpoint(profileId=").append(this.profileId).append(", host=").append(this.host).append(", port=").append(this.port).append(", username=").append(this.username).append(", password=").append(this.password).append(")").toString();
    }
}
