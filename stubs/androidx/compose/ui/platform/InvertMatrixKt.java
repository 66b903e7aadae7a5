// Stand-in for Compose UI's matrix helpers (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui.platform;

public final class InvertMatrixKt {
    public static void preTransform_JiSxe2E(float[] matrix, float[] other) {
    }
}
