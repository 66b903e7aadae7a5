/*
 * Immutable url and title pair with list conversion; either field may be null because the
 * constructor checks neither. toList puts url at index 0 and title at index 1, which fromList
 * reads back.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class HistoryItem {
    public final String url;
    public final String title;

    public HistoryItem(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /**
     * Two items are equal only when both are exactly HistoryItem and both url and title match
     * under GlUtil.deepEquals.
     */
    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass().equals(HistoryItem.class)) {
            if(this == o) {
                return true;
            } else {
                HistoryItem that = (HistoryItem) o;
                return GlUtil.deepEquals(this.url, that.url) && GlUtil.deepEquals(this.title, that.title);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = HistoryItem.class.hashCode();
        result = 31 * result + GlUtil.deepHash(this.url);
        result = 31 * result + GlUtil.deepHash(this.title);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HistoryItem").append("(");
        builder.append("url=").append(this.url).append(", ");
        builder.append("title=").append(this.title).append(")");
        return builder.toString();
    }

    public List toList() {
        return CollectionsKt.listOf(new Object[] {url, title});
    }

    /**
     * The casts accept null, so a list of two nulls yields an item with a null url and a null
     * title. Fewer than two entries throws IndexOutOfBoundsException.
     */
    public static HistoryItem fromList(List list) {
        return new HistoryItem(
            (String) list.get(0),
            (String) list.get(1));
    }
}
