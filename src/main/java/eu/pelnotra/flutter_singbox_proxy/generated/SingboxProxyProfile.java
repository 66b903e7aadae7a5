/*
 * Describes a stored proxy profile: an id, a display name, a SingboxProxyProfileType, a config
 * JSON string and a secret JSON string. toList and fromList map these five fields to indexes 0 to
 * 4 in declaration order, and equals, hashCode and toString go over all five in the same order.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import kotlin.collections.CollectionsKt;
import okio._SegmentedByteString;

public final class SingboxProxyProfile {
    public final String id;
    public final String name;
    public final SingboxProxyProfileType type;
    public final String configJson;
    public final String secretJson;

    public SingboxProxyProfile(String id, String name, SingboxProxyProfileType type, String configJson, String secretJson) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.configJson = configJson;
        this.secretJson = secretJson;
    }

    public java.util.List toList() {
        // type goes into the list as the enum constant itself, not as its raw number.
        return CollectionsKt.listOf(new Object[] {id, name, type, configJson, secretJson});
    }

    public static SingboxProxyProfile fromList(java.util.List list) {
        // Index 2 must already hold a SingboxProxyProfileType, since an Integer or Long there
        // throws ClassCastException, so any number-to-enum step has to happen before fromList is
        // called.
        return new SingboxProxyProfile((String) list.get(0), (String) list.get(1), (SingboxProxyProfileType) list.get(2), (String) list.get(3), (String) list.get(4));
    }

    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(SingboxProxyProfile.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        SingboxProxyProfile singboxProxyProfileOther = (SingboxProxyProfile) other;
        // Fields are compared in order id, name, type, configJson, stopping at the first mismatch,
        // and secretJson is compared only when all four before it match.
        if (_SegmentedByteString.deepEquals(this.id, singboxProxyProfileOther.id) && _SegmentedByteString.deepEquals(this.name, singboxProxyProfileOther.name) && _SegmentedByteString.deepEquals(this.type, singboxProxyProfileOther.type) && _SegmentedByteString.deepEquals(this.configJson, singboxProxyProfileOther.configJson)) {
            return _SegmentedByteString.deepEquals(this.secretJson, singboxProxyProfileOther.secretJson);
        }
        return false;
    }

    public final int hashCode() {
        int i = SingboxProxyProfile.class.hashCode() * 31;
        int iHashCode = (_SegmentedByteString.deepHash(this.id) + i) * 31;
        int iHashCode2 = (_SegmentedByteString.deepHash(this.name) + iHashCode) * 31;
        int iHashCode3 = (_SegmentedByteString.deepHash(this.type) + iHashCode2) * 31;
        int iHashCode4 = (_SegmentedByteString.deepHash(this.configJson) + iHashCode3) * 31;
        return _SegmentedByteString.deepHash(this.secretJson) + iHashCode4;
    }

    public final String toString() {
        return new StringBuilder("SingboxProxyProfile(id=").append(this.id).append(", name=").append(this.name).append(", type=").append(this.type).append(", configJson=").append(this.configJson).append(", secretJson=").append(this.secretJson).append(")").toString();
    }
}
