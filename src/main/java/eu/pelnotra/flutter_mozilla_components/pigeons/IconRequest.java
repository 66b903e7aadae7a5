/*
 * Immutable icon request: a url, an IconSize, a list of resources, an optional color and two
 * flags. toList and fromList carry the six fields as a list in constructor order, keeping the
 * IconSize enum as the object itself. equals and hashCode cover all six fields in that order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class IconRequest {
    public final String url;
    public final IconSize size;
    public final List resources;
    /**
     * A boxed Long rather than a long, so a missing color can be held as null and survives both
     * toList and fromList.
     */
    public final Long color;
    public final boolean isPrivate;
    public final boolean waitOnNetworkLoad;

    /**
     * Nothing is checked, so url, size and resources may be null, and resources is stored as the
     * given reference.
     */
    public IconRequest(String url, IconSize size, List resources, Long color, boolean isPrivate, boolean waitOnNetworkLoad) {
        this.url = url;
        this.size = size;
        this.resources = resources;
        this.color = color;
        this.isPrivate = isPrivate;
        this.waitOnNetworkLoad = waitOnNetworkLoad;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass().equals(IconRequest.class)) {
            if(this == o) {
                return true;
            } else {
                IconRequest that = (IconRequest) o;
                return GlUtil.deepEquals(this.url, that.url) && GlUtil.deepEquals(this.size, that.size) && GlUtil.deepEquals(this.resources, that.resources) && GlUtil.deepEquals(this.color, that.color) && GlUtil.deepEquals(this.isPrivate, that.isPrivate) && GlUtil.deepEquals(this.waitOnNetworkLoad, that.waitOnNetworkLoad);
            }
        } else {
            return false;
        }
    }

    /**
     * Field order here matches equals, so equal requests produce the same hash; each step
     * multiplies the running value by 31 before adding the next field's hash.
     */
    @Override
    public final int hashCode() {
        int result = IconRequest.class.hashCode();
        result = 31 * result + GlUtil.deepHash(this.url);
        result = 31 * result + GlUtil.deepHash(this.size);
        result = 31 * result + GlUtil.deepHash(this.resources);
        result = 31 * result + GlUtil.deepHash(this.color);
        result = 31 * result + GlUtil.deepHash(this.isPrivate);
        result = 31 * result + GlUtil.deepHash(this.waitOnNetworkLoad);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("IconRequest").append("(");
        builder.append("url=").append(this.url).append(", ");
        builder.append("size=").append(this.size).append(", ");
        builder.append("resources=").append(this.resources).append(", ");
        builder.append("color=").append(this.color).append(", ");
        builder.append("isPrivate=").append(this.isPrivate).append(", ");
        builder.append("waitOnNetworkLoad=").append(this.waitOnNetworkLoad).append(")");
        return builder.toString();
    }

    public List toList() {
        return CollectionsKt.listOf(new Object[] {url, size, resources, color, isPrivate, waitOnNetworkLoad});
    }

    /**
     * Index 3 may be null since it stays a Long, but indices 4 and 5 must be non-null Booleans or
     * unboxing throws NullPointerException. Index 1 must be an IconSize object, not its raw int.
     */
    public static IconRequest fromList(List list) {
        return new IconRequest(
            (String) list.get(0),
            (IconSize) list.get(1),
            (List) list.get(2),
            (Long) list.get(3),
            (Boolean) list.get(4),
            (Boolean) list.get(5));
    }
}
