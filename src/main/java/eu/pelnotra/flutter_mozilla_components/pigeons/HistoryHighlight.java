/*
 * Immutable history highlight record: a double score, a long place id, a required url, and a title
 * and preview image url that may be null. toList and fromList carry the five fields as a list
 * whose positions must match, and equals, hashCode and toString follow that same field order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class HistoryHighlight {
    public final double score;
    public final long placeId;
    public final String url;
    public final String title;
    public final String previewImageUrl;

    public HistoryHighlight(double score, long placeId, String url, String title, String previewImageUrl) {
        // Rejects a null url up front, since calling getClass on null throws NullPointerException
        // before any field is set.
        url.getClass();
        this.score = score;
        this.placeId = placeId;
        this.url = url;
        this.title = title;
        this.previewImageUrl = previewImageUrl;
    }

    /**
     * An exact class match is required, so a subclass instance never equals this one. Fields are
     * compared in declaration order.
     */
    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass().equals(HistoryHighlight.class)) {
            if(this == o) {
                return true;
            } else {
                HistoryHighlight that = (HistoryHighlight) o;
                return GlUtil.deepEquals(this.score, that.score) && GlUtil.deepEquals(this.placeId, that.placeId) && GlUtil.deepEquals(this.url, that.url) && GlUtil.deepEquals(this.title, that.title) && GlUtil.deepEquals(this.previewImageUrl, that.previewImageUrl);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = HistoryHighlight.class.hashCode();
        result = 31 * result + GlUtil.deepHash(this.score);
        result = 31 * result + GlUtil.deepHash(this.placeId);
        result = 31 * result + GlUtil.deepHash(this.url);
        result = 31 * result + GlUtil.deepHash(this.title);
        result = 31 * result + GlUtil.deepHash(this.previewImageUrl);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HistoryHighlight").append("(");
        builder.append("score=").append(this.score).append(", ");
        builder.append("placeId=").append(this.placeId).append(", ");
        builder.append("url=").append(this.url).append(", ");
        builder.append("title=").append(this.title).append(", ");
        builder.append("previewImageUrl=").append(this.previewImageUrl).append(")");
        return builder.toString();
    }

    public List toList() {
        return CollectionsKt.listOf(new Object[] {score, placeId, url, title, previewImageUrl});
    }

    /**
     * Index 0 must be a non-null Double and index 1 a non-null Long, or unboxing throws. Index 2
     * must also be non-null because the constructor rejects a null url, while indices 3 and 4 may
     * be null.
     */
    public static HistoryHighlight fromList(List list) {
        return new HistoryHighlight(
            (Double) list.get(0),
            (Long) list.get(1),
            (String) list.get(2),
            (String) list.get(3),
            (String) list.get(4));
    }
}
