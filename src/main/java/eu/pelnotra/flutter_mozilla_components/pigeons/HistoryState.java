/*
 * Immutable snapshot of navigation history: a list of items, a current index and two flags for
 * moving back and forward. The list reference is stored as given, and no check ties currentIndex
 * to the list size or the flags to the index. toList and fromList carry the four fields in a fixed
 * order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class HistoryState {
    /**
     * This is a raw List, so the element type is not checked here and whatever objects the caller
     * passes are kept.
     */
    public final List items;
    public final long currentIndex;
    public final boolean canGoBack;
    public final boolean canGoForward;

    public HistoryState(List items, long currentIndex, boolean canGoBack, boolean canGoForward) {
        this.items = items;
        this.currentIndex = currentIndex;
        this.canGoBack = canGoBack;
        this.canGoForward = canGoForward;
    }

    /**
     * Compares items through GlUtil.deepEquals before the index and the flags, returning false at
     * the first mismatch.
     */
    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass().equals(HistoryState.class)) {
            if(this == o) {
                return true;
            } else {
                HistoryState that = (HistoryState) o;
                return GlUtil.deepEquals(this.items, that.items) && GlUtil.deepEquals(this.currentIndex, that.currentIndex) && GlUtil.deepEquals(this.canGoBack, that.canGoBack) && GlUtil.deepEquals(this.canGoForward, that.canGoForward);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = HistoryState.class.hashCode();
        result = 31 * result + GlUtil.deepHash(this.items);
        result = 31 * result + GlUtil.deepHash(this.currentIndex);
        result = 31 * result + GlUtil.deepHash(this.canGoBack);
        result = 31 * result + GlUtil.deepHash(this.canGoForward);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HistoryState").append("(");
        builder.append("items=").append(this.items).append(", ");
        builder.append("currentIndex=").append(this.currentIndex).append(", ");
        builder.append("canGoBack=").append(this.canGoBack).append(", ");
        builder.append("canGoForward=").append(this.canGoForward).append(")");
        return builder.toString();
    }

    public List toList() {
        return CollectionsKt.listOf(new Object[] {items, currentIndex, canGoBack, canGoForward});
    }

    /**
     * Index 0 may be null and is stored as is. Indices 1 to 3 must be non-null, a Long and two
     * Booleans, or unboxing throws NullPointerException.
     */
    public static HistoryState fromList(List list) {
        return new HistoryState(
            (List) list.get(0),
            (Long) list.get(1),
            (Boolean) list.get(2),
            (Boolean) list.get(3));
    }
}
