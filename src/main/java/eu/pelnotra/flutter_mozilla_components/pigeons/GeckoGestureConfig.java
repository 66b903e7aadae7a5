/*
 * Immutable value holding gesture settings: an on/off flag, four long values and a list of active
 * keys. toList flattens the six fields into a list in a fixed order, and fromList rebuilds an
 * instance by reading the same indices back, so the two must change together. equals and hashCode
 * walk the fields in that same order through GlUtil helpers, so equal instances get equal hashes.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class GeckoGestureConfig {
    public final boolean enabled;
    public final long strokeSize;
    public final long timeoutMs;
    public final long maxFingers;
    public final long minStrokeIntervalMs;
    public final List activeGestureKeys;

    public GeckoGestureConfig(boolean enabled, long strokeSize, long timeoutMs, long maxFingers, long minStrokeIntervalMs, List activeGestureKeys) {
        this.enabled = enabled;
        this.strokeSize = strokeSize;
        this.timeoutMs = timeoutMs;
        this.maxFingers = maxFingers;
        this.minStrokeIntervalMs = minStrokeIntervalMs;
        this.activeGestureKeys = activeGestureKeys;
    }

    /**
     * Returns false for null and for any other runtime class, subclasses included, because the
     * check is an exact class match. Only after that are the six fields compared one by one,
     * stopping at the first mismatch.
     */
    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass().equals(GeckoGestureConfig.class)) {
            if(this == o) {
                return true;
            } else {
                GeckoGestureConfig that = (GeckoGestureConfig) o;
                return GlUtil.deepEquals(this.enabled, that.enabled) && GlUtil.deepEquals(this.strokeSize, that.strokeSize) && GlUtil.deepEquals(this.timeoutMs, that.timeoutMs) && GlUtil.deepEquals(this.maxFingers, that.maxFingers) && GlUtil.deepEquals(this.minStrokeIntervalMs, that.minStrokeIntervalMs) && GlUtil.deepEquals(this.activeGestureKeys, that.activeGestureKeys);
            }
        } else {
            return false;
        }
    }

    /**
     * Seeds with the class hash and folds in each field as result = 31 * result + fieldHash, so
     * field order matters and the int arithmetic silently wraps on overflow.
     */
    @Override
    public final int hashCode() {
        int result = GeckoGestureConfig.class.hashCode();
        result = 31 * result + GlUtil.deepHash(this.enabled);
        result = 31 * result + GlUtil.deepHash(this.strokeSize);
        result = 31 * result + GlUtil.deepHash(this.timeoutMs);
        result = 31 * result + GlUtil.deepHash(this.maxFingers);
        result = 31 * result + GlUtil.deepHash(this.minStrokeIntervalMs);
        result = 31 * result + GlUtil.deepHash(this.activeGestureKeys);
        return result;
    }

    public final List toList() {
        return CollectionsKt.listOf(new Object[]{this.enabled, this.strokeSize, this.timeoutMs, this.maxFingers, this.minStrokeIntervalMs, this.activeGestureKeys});
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GeckoGestureConfig").append("(");
        builder.append("enabled=").append(this.enabled).append(", ");
        builder.append("strokeSize=").append(this.strokeSize).append(", ");
        builder.append("timeoutMs=").append(this.timeoutMs).append(", ");
        builder.append("maxFingers=").append(this.maxFingers).append(", ");
        builder.append("minStrokeIntervalMs=").append(this.minStrokeIntervalMs).append(", ");
        builder.append("activeGestureKeys=").append(this.activeGestureKeys).append(")");
        return builder.toString();
    }

    /**
     * Expects a Boolean at index 0, Longs at 1 to 4 and a List at 5. A null at indices 0 to 4
     * fails on unboxing with NullPointerException, a wrong type fails with ClassCastException, a
     * list shorter than six throws IndexOutOfBoundsException, and extra elements are ignored.
     */
    public static GeckoGestureConfig fromList(List list) {
        return new GeckoGestureConfig(
            (Boolean) list.get(0),
            (Long) list.get(1),
            (Long) list.get(2),
            (Long) list.get(3),
            (Long) list.get(4),
            (List) list.get(5));
    }
}
