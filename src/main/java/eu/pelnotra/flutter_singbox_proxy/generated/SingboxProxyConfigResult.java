/*
 * Holds a config JSON string together with a list of endpoints, and converts it to and from a
 * two-item list with configJson at index 0 and endpoints at index 1. toList and fromList must keep
 * that index order in step, and equals, hashCode and toString all go over the same two fields.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import kotlin.collections.CollectionsKt;
import okio._SegmentedByteString;

public final class SingboxProxyConfigResult {
    public final String configJson;
    public final java.util.List endpoints;

    public SingboxProxyConfigResult(String configJson, java.util.List endpoints) {
        this.configJson = configJson;
        this.endpoints = endpoints;
    }

    public java.util.List toList() {
        // Kotlin's listOf keeps the array order, and endpoints goes in as one element holding the
        // whole list, not flattened into its items.
        return CollectionsKt.listOf(new Object[] {configJson, endpoints});
    }

    public static SingboxProxyConfigResult fromList(java.util.List list) {
        // A list shorter than two throws on get(1), a non-String at index 0 throws
        // ClassCastException, and extra trailing items are ignored.
        return new SingboxProxyConfigResult((String) list.get(0), (java.util.List) list.get(1));
    }

    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(SingboxProxyConfigResult.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        SingboxProxyConfigResult singboxProxyConfigResultOther = (SingboxProxyConfigResult) other;
        if (_SegmentedByteString.deepEquals(this.configJson, singboxProxyConfigResultOther.configJson)) {
            return _SegmentedByteString.deepEquals(this.endpoints, singboxProxyConfigResultOther.endpoints);
        }
        return false;
    }

    public final int hashCode() {
        int i = SingboxProxyConfigResult.class.hashCode() * 31;
        int iHashCode = (_SegmentedByteString.deepHash(this.configJson) + i) * 31;
        return _SegmentedByteString.deepHash(this.endpoints) + iHashCode;
    }

    public final String toString() {
        return "SingboxProxyConfigResult(configJson=" + this.configJson + ", endpoints=" + this.endpoints + ")";
    }
}
