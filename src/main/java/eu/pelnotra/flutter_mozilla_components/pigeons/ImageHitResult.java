/*
 * Immutable image hit holding a required src string and an optional title, extending ViewUtils.
 * toList puts src then title in a two-element list, which fromList reads back from the same
 * positions, and equals and hashCode use both fields.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.util.ViewUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class ImageHitResult extends ViewUtils {
    public final String src;
    public final String title;

    public ImageHitResult(String src, String title) {
        // Throws NullPointerException for a null src before any field is set; title is not
        // checked.
        src.getClass();

        this.src = src;
        this.title = title;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass().equals(ImageHitResult.class)) {
            if(this == o) {
                return true;
            } else {
                ImageHitResult that = (ImageHitResult) o;
                return GlUtil.deepEquals(this.src, that.src) && GlUtil.deepEquals(this.title, that.title);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = ImageHitResult.class.hashCode();
        result = 31 * result + GlUtil.deepHash(this.src);
        result = 31 * result + GlUtil.deepHash(this.title);
        return result;
    }

    /**
     * Builds the list from a String array, so both entries are Strings and a null title stays
     * null.
     */
    public final List toList() {
        return CollectionsKt.listOf(new String[]{this.src, this.title});
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ImageHitResult").append("(");
        builder.append("src=").append(this.src).append(", ");
        builder.append("title=").append(this.title).append(")");
        return builder.toString();
    }

    /**
     * A null at index 0 throws through the constructor check, and a missing index 0 throws
     * IndexOutOfBoundsException.
     */
    public static ImageHitResult fromList(List list) {
        return new ImageHitResult(
            (String) list.get(0),
            (String) list.get(1));
    }
}
