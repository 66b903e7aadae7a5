// Stand-in for Compose UI's LayoutNodeDrawScope (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui.node;

import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;

public class LayoutNodeDrawScope {
    public CanvasDrawScope canvasDrawScope;
    public Object layoutDirection;
}
