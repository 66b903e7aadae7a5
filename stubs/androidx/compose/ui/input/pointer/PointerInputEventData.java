// Stand-in for Compose UI's PointerInputEventData (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui.input.pointer;

public class PointerInputEventData {
    public long id;
    public boolean activeHover;
}
