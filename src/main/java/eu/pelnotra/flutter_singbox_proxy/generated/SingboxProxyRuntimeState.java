/*
 * Reports the runtime's status, its list of endpoints and a message, and converts them to and from
 * a three-item list in that order. equals, hashCode and toString use the same three fields in the
 * same order.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import kotlin.collections.CollectionsKt;
import okio._SegmentedByteString;

public final class SingboxProxyRuntimeState {
    public final SingboxProxyRuntimeStatus status;
    public final java.util.List endpoints;
    public final String message;

    /**
     * The parameter is typed with SingboxProxyRuntimeEndpoint items, but the field is a raw List,
     * so readers of the field get no element type from it.
     */
    public SingboxProxyRuntimeState(SingboxProxyRuntimeStatus status, java.util.List<SingboxProxyRuntimeEndpoint> endpoints, String message) {
        this.status = status;
        this.endpoints = endpoints;
        this.message = message;
    }

    public java.util.List toList() {
        return CollectionsKt.listOf(new Object[] {status, endpoints, message});
    }

    public static SingboxProxyRuntimeState fromList(java.util.List list) {
        // The list at index 1 is passed on without checks, so its endpoint elements are not
        // verified here, and index 0 must already be a SingboxProxyRuntimeStatus constant, not its
        // raw int.
        return new SingboxProxyRuntimeState((SingboxProxyRuntimeStatus) list.get(0), (java.util.List) list.get(1), (String) list.get(2));
    }

    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(SingboxProxyRuntimeState.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        SingboxProxyRuntimeState singboxProxyRuntimeStateOther = (SingboxProxyRuntimeState) other;
        // status is compared first, so two states with different statuses never reach the endpoint
        // list comparison.
        if (_SegmentedByteString.deepEquals(this.status, singboxProxyRuntimeStateOther.status) && _SegmentedByteString.deepEquals(this.endpoints, singboxProxyRuntimeStateOther.endpoints)) {
            return _SegmentedByteString.deepEquals(this.message, singboxProxyRuntimeStateOther.message);
        }
        return false;
    }

    public final int hashCode() {
        int i = SingboxProxyRuntimeState.class.hashCode() * 31;
        int iHashCode = (_SegmentedByteString.deepHash(this.status) + i) * 31;
        int iHashCode2 = (_SegmentedByteString.deepHash(this.endpoints) + iHashCode) * 31;
        return _SegmentedByteString.deepHash(this.message) + iHashCode2;
    }

    public final String toString() {
        return new StringBuilder("SingboxProxyRuntimeState(status=").append(this.status).append(", endpoints=").append(this.endpoints).append(", message=").append(this.message).append(")").toString();
    }
}
