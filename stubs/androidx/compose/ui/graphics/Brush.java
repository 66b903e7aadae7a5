// Stand-in for the shrunk build's androidx.compose.ui.graphics.Brush (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui.graphics;

public final class Brush {
    /** Packs an ARGB int into a color value (sRGB: the ARGB bits in the upper half). */
    public static long Color(int argb) {
        return ((long) argb) << 32;
    }

    public static void reset_impl(float[] matrix) {
    }

    public static void translate_impl$default(float[] matrix, float x, float y) {
    }

    public static void setFrom_tU_YjHk(float[] matrix, android.graphics.Matrix other) {
    }
}
