// Stand-in for Compose UI's CanvasDrawScope (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui.graphics.drawscope;

public class CanvasDrawScope {
    /** The packed size of the drawing area. */
    public long size;
}
