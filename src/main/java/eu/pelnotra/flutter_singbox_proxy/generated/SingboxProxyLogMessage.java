/*
 * Represents one log entry with level, message text, a timestamp and a profile id, and converts it
 * to and from a four-item list in that order. toList boxes the timestamp into a Long and fromList
 * unboxes it back, so both sides agree on a Long at index 2. equals, hashCode and toString use the
 * same four fields in the same order.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import kotlin.collections.CollectionsKt;
import okio._SegmentedByteString;

public final class SingboxProxyLogMessage {
    public final String level;
    public final String message;
    public final long timestamp;
    public final String profileId;

    public SingboxProxyLogMessage(String level, String message, long timestamp, String profileId) {
        this.level = level;
        this.message = message;
        this.timestamp = timestamp;
        this.profileId = profileId;
    }

    public java.util.List toList() {
        // timestamp is a primitive long and is boxed to Long as it enters the array.
        return CollectionsKt.listOf(new Object[] {level, message, timestamp, profileId});
    }

    public static SingboxProxyLogMessage fromList(java.util.List list) {
        // The Long at index 2 is unboxed for the long parameter, so a null there throws
        // NullPointerException, and an Integer there throws ClassCastException rather than
        // widening.
        return new SingboxProxyLogMessage((String) list.get(0), (String) list.get(1), (Long) list.get(2), (String) list.get(3));
    }

    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(SingboxProxyLogMessage.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        SingboxProxyLogMessage singboxProxyLogMessageOther = (SingboxProxyLogMessage) other;
        // timestamp is boxed before comparing so it goes through the same deepEquals as the string
        // fields; the chain stops at the first mismatch.
        if (_SegmentedByteString.deepEquals(this.level, singboxProxyLogMessageOther.level) && _SegmentedByteString.deepEquals(this.message, singboxProxyLogMessageOther.message) && _SegmentedByteString.deepEquals(Long.valueOf(this.timestamp), Long.valueOf(singboxProxyLogMessageOther.timestamp))) {
            return _SegmentedByteString.deepEquals(this.profileId, singboxProxyLogMessageOther.profileId);
        }
        return false;
    }

    public final int hashCode() {
        int i = SingboxProxyLogMessage.class.hashCode() * 31;
        int iHashCode = (_SegmentedByteString.deepHash(this.level) + i) * 31;
        int iHashCode2 = (_SegmentedByteString.deepHash(this.message) + iHashCode) * 31;
        int iHashCode3 = (_SegmentedByteString.deepHash(Long.valueOf(this.timestamp)) + iHashCode2) * 31;
        return _SegmentedByteString.deepHash(this.profileId) + iHashCode3;
    }

    public final String toString() {
        return new StringBuilder("SingboxProxyLogMessage(level=").append(this.level).append(", message=").append(this.message).append(", timestamp=").append(this.timestamp).append(", profileId=").append(this.profileId).append(")").toString();
    }
}
