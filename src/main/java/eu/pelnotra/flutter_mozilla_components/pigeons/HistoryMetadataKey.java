/*
 * Immutable key made of a required url plus an optional search term and referrer url. The fields
 * travel as a three-element list in url, searchTerm, referrerUrl order through toList and
 * fromList. equals and hashCode use all three, so two keys that differ only in search term are
 * distinct.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class HistoryMetadataKey {
    public final String url;
    public final String searchTerm;
    public final String referrerUrl;

    public HistoryMetadataKey(String url, String searchTerm, String referrerUrl) {
        // Forces a NullPointerException for a null url before any field is assigned; the other two
        // arguments are not checked.
        url.getClass();

        this.url = url;
        this.searchTerm = searchTerm;
        this.referrerUrl = referrerUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass().equals(HistoryMetadataKey.class)) {
            if(this == o) {
                return true;
            } else {
                HistoryMetadataKey that = (HistoryMetadataKey) o;
                return GlUtil.deepEquals(this.url, that.url) && GlUtil.deepEquals(this.searchTerm, that.searchTerm) && GlUtil.deepEquals(this.referrerUrl, that.referrerUrl);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = HistoryMetadataKey.class.hashCode();
        result = 31 * result + GlUtil.deepHash(this.url);
        result = 31 * result + GlUtil.deepHash(this.searchTerm);
        result = 31 * result + GlUtil.deepHash(this.referrerUrl);
        return result;
    }

    /**
     * Prints null fields as the text null, since StringBuilder.append writes that for a null
     * String.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HistoryMetadataKey").append("(");
        builder.append("url=").append(this.url).append(", ");
        builder.append("searchTerm=").append(this.searchTerm).append(", ");
        builder.append("referrerUrl=").append(this.referrerUrl).append(")");
        return builder.toString();
    }

    public List toList() {
        return CollectionsKt.listOf(new Object[] {url, searchTerm, referrerUrl});
    }

    /**
     * A null at index 0 throws from the constructor's url check, while nulls at indices 1 and 2
     * pass through. A non-String entry throws ClassCastException.
     */
    public static HistoryMetadataKey fromList(List list) {
        return new HistoryMetadataKey(
            (String) list.get(0),
            (String) list.get(1),
            (String) list.get(2));
    }
}
