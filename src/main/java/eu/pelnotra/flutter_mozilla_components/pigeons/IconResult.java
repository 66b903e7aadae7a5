/*
 * Immutable icon result holding image bytes, an optional color, an IconSource and a maskable flag.
 * toList and fromList move the four fields in that order and pass the byte array reference itself
 * rather than a copy. equals and hashCode route the array through GlUtil helpers like the other
 * fields.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import java.util.Arrays;

import org.webrtc.GlUtil;

public final class IconResult {
    /**
     * The array is shared with whoever passed it in, so changing its contents later also changes
     * what equals, hashCode and toString see.
     */
    public final byte[] image;
    public final Long color;
    public final IconSource source;
    public final boolean maskable;

    public IconResult(byte[] image, Long color, IconSource source, boolean maskable) {
        this.image = image;
        this.color = color;
        this.source = source;
        this.maskable = maskable;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass().equals(IconResult.class)) {
            if(this == o) {
                return true;
            } else {
                IconResult that = (IconResult) o;
                return GlUtil.deepEquals(this.image, that.image) && GlUtil.deepEquals(this.color, that.color) && GlUtil.deepEquals(this.source, that.source) && GlUtil.deepEquals(this.maskable, that.maskable);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = IconResult.class.hashCode();
        result = 31 * result + GlUtil.deepHash(this.image);
        result = 31 * result + GlUtil.deepHash(this.color);
        result = 31 * result + GlUtil.deepHash(this.source);
        result = 31 * result + GlUtil.deepHash(this.maskable);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("IconResult").append("(");
        builder.append("image=");
        // Arrays.toString prints the byte values, for example [1, 2], instead of the type and
        // identity hash that appending the array directly would give. A null array prints as null.
        builder.append(Arrays.toString(this.image)).append(", ");
        builder.append("color=").append(this.color).append(", ");
        builder.append("source=").append(this.source).append(", ");
        builder.append("maskable=").append(this.maskable).append(")");
        return builder.toString();
    }

    public List toList() {
        return CollectionsKt.listOf(new Object[] {image, color, source, maskable});
    }

    /**
     * Index 3 must be a non-null Boolean or unboxing throws. Index 0 must be a byte[] or null, and
     * index 2 must be an IconSource object.
     */
    public static IconResult fromList(List list) {
        return new IconResult(
            (byte[]) list.get(0),
            (Long) list.get(1),
            (IconSource) list.get(2),
            (Boolean) list.get(3));
    }
}
