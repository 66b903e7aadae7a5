/*
 * Immutable pair of double weights, with list conversion in the order viewTime then frequency.
 * toList and fromList must agree on that order, and equals and hashCode use the same two fields.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class HistoryHighlightWeights {
    public final double viewTime;
    public final double frequency;

    public HistoryHighlightWeights(double viewTime, double frequency) {
        this.viewTime = viewTime;
        this.frequency = frequency;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass().equals(HistoryHighlightWeights.class)) {
            if(this == o) {
                return true;
            } else {
                HistoryHighlightWeights that = (HistoryHighlightWeights) o;
                return GlUtil.deepEquals(this.viewTime, that.viewTime) && GlUtil.deepEquals(this.frequency, that.frequency);
            }
        } else {
            return false;
        }
    }

    /**
     * Starts from the class hash so the result also depends on the type, then mixes in viewTime
     * before frequency using the factor 31.
     */
    @Override
    public final int hashCode() {
        int result = HistoryHighlightWeights.class.hashCode();
        result = 31 * result + GlUtil.deepHash(this.viewTime);
        result = 31 * result + GlUtil.deepHash(this.frequency);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HistoryHighlightWeights").append("(");
        builder.append("viewTime=").append(this.viewTime).append(", ");
        builder.append("frequency=").append(this.frequency).append(")");
        return builder.toString();
    }

    public List toList() {
        return CollectionsKt.listOf(new Object[] {viewTime, frequency});
    }

    /**
     * Both entries must be non-null Doubles. A null fails on unboxing with NullPointerException,
     * and a Long or Integer at either index fails the cast instead of being converted.
     */
    public static HistoryHighlightWeights fromList(List list) {
        return new HistoryHighlightWeights(
            (Double) list.get(0),
            (Double) list.get(1));
    }
}
