/*
 * Immutable suggestion made of a required url, an optional title and a long score, moved as a
 * three-element list in that order by toList and fromList. equals and hashCode include the score,
 * so the same url with different scores gives unequal suggestions.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class HistorySuggestion {
    public final String url;
    public final String title;
    public final long score;

    public HistorySuggestion(String url, String title, long score) {
        // Throws NullPointerException for a null url through getClass before any field is
        // assigned.
        url.getClass();

        this.url = url;
        this.title = title;
        this.score = score;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass().equals(HistorySuggestion.class)) {
            if(this == o) {
                return true;
            } else {
                HistorySuggestion that = (HistorySuggestion) o;
                return GlUtil.deepEquals(this.url, that.url) && GlUtil.deepEquals(this.title, that.title) && GlUtil.deepEquals(this.score, that.score);
            }
        } else {
            return false;
        }
    }

    /**
     * The score is folded in last, after url and title, and each step multiplies the running value
     * by 31.
     */
    @Override
    public final int hashCode() {
        int result = HistorySuggestion.class.hashCode();
        result = 31 * result + GlUtil.deepHash(this.url);
        result = 31 * result + GlUtil.deepHash(this.title);
        result = 31 * result + GlUtil.deepHash(this.score);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HistorySuggestion").append("(");
        builder.append("url=").append(this.url).append(", ");
        builder.append("title=").append(this.title).append(", ");
        builder.append("score=").append(this.score).append(")");
        return builder.toString();
    }

    public List toList() {
        return CollectionsKt.listOf(new Object[] {url, title, score});
    }

    /**
     * Index 2 must be a non-null Long: an Integer there fails the cast and a null fails on
     * unboxing. A null at index 0 fails the constructor's url check.
     */
    public static HistorySuggestion fromList(List list) {
        return new HistorySuggestion(
            (String) list.get(0),
            (String) list.get(1),
            (Long) list.get(2));
    }
}
