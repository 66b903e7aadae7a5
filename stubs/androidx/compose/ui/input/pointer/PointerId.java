// Stand-in for Compose UI's PointerId (a value class over a long) (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui.input.pointer;

public final class PointerId {
    public static boolean equals_impl0(long a, long b) {
        return a == b;
    }
}
