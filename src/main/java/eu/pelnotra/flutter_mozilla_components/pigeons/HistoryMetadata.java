/*
 * Immutable history metadata record combining a HistoryMetadataKey, a title, three long values, a
 * DocumentType and a preview image url. toList flattens it to seven entries and fromList rebuilds
 * it from the same positions. The key and document type stay as objects inside the list rather
 * than being flattened further. equals, hashCode and toString cover all seven fields in
 * declaration order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class HistoryMetadata {
    public final HistoryMetadataKey key;
    public final String title;
    public final long createdAt;
    public final long updatedAt;
    public final long totalViewTime;
    public final DocumentType documentType;
    public final String previewImageUrl;

    /**
     * No argument is checked, so key, title, documentType and previewImageUrl may all be null
     * here.
     */
    public HistoryMetadata(HistoryMetadataKey key, String title, long createdAt, long updatedAt, long totalViewTime, DocumentType documentType, String previewImageUrl) {
        this.key = key;
        this.title = title;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.totalViewTime = totalViewTime;
        this.documentType = documentType;
        this.previewImageUrl = previewImageUrl;
    }

    /**
     * Compares the nested key and document type through GlUtil.deepEquals as well, so whether two
     * records are equal depends on how those objects compare.
     */
    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass().equals(HistoryMetadata.class)) {
            if(this == o) {
                return true;
            } else {
                HistoryMetadata that = (HistoryMetadata) o;
                return GlUtil.deepEquals(this.key, that.key) && GlUtil.deepEquals(this.title, that.title) && GlUtil.deepEquals(this.createdAt, that.createdAt) && GlUtil.deepEquals(this.updatedAt, that.updatedAt) && GlUtil.deepEquals(this.totalViewTime, that.totalViewTime) && GlUtil.deepEquals(this.documentType, that.documentType) && GlUtil.deepEquals(this.previewImageUrl, that.previewImageUrl);
            }
        } else {
            return false;
        }
    }

    /**
     * Mixes the seven field hashes in declaration order on top of the class hash. Reordering or
     * adding a field changes every hash value.
     */
    @Override
    public final int hashCode() {
        int result = HistoryMetadata.class.hashCode();
        result = 31 * result + GlUtil.deepHash(this.key);
        result = 31 * result + GlUtil.deepHash(this.title);
        result = 31 * result + GlUtil.deepHash(this.createdAt);
        result = 31 * result + GlUtil.deepHash(this.updatedAt);
        result = 31 * result + GlUtil.deepHash(this.totalViewTime);
        result = 31 * result + GlUtil.deepHash(this.documentType);
        result = 31 * result + GlUtil.deepHash(this.previewImageUrl);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HistoryMetadata").append("(");
        builder.append("key=").append(this.key).append(", ");
        builder.append("title=").append(this.title).append(", ");
        builder.append("createdAt=").append(this.createdAt).append(", ");
        builder.append("updatedAt=").append(this.updatedAt).append(", ");
        builder.append("totalViewTime=").append(this.totalViewTime).append(", ");
        builder.append("documentType=").append(this.documentType).append(", ");
        builder.append("previewImageUrl=").append(this.previewImageUrl).append(")");
        return builder.toString();
    }

    public List toList() {
        return CollectionsKt.listOf(new Object[] {key, title, createdAt, updatedAt, totalViewTime, documentType, previewImageUrl});
    }

    /**
     * Index 0 must already be a HistoryMetadataKey and index 5 a DocumentType object, not their
     * list forms. Indices 2 to 4 must be non-null Longs, or unboxing throws NullPointerException.
     */
    public static HistoryMetadata fromList(List list) {
        return new HistoryMetadata(
            (HistoryMetadataKey) list.get(0),
            (String) list.get(1),
            (Long) list.get(2),
            (Long) list.get(3),
            (Long) list.get(4),
            (DocumentType) list.get(5),
            (String) list.get(6));
    }
}
