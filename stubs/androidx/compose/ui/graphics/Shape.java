// Stand-in for Compose UI's Shape (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui.graphics;

public interface Shape {
    Object createOutline(long size, Object layoutDirection, Object density);
}
