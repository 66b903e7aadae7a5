// Stand-in for Compose Foundation's BackgroundNode (an AAR that Maven Central does not serve): called members only.
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Shape;

public class BackgroundNode {
    public Shape shape;
    public Object tmpOutline;
}
