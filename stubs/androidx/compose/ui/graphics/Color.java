// Stand-in for Compose UI's Color (a value class over a packed long) (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui.graphics;

public final class Color {
    public final long value;

    public Color(long value) {
        this.value = value;
    }

    public static boolean equals_impl0(long a, long b) {
        return a == b;
    }

    public static String toString_impl(long value) {
        return "Color(" + Long.toHexString(value) + ")";
    }
}
