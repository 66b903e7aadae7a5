// Stand-in for Compose UI's LayoutNodeSubcompositionsState (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui.layout;

public class LayoutNodeSubcompositionsState {
    public SubcomposeLayoutState.PrecomposedSlotHandle createPrecomposedSlotHandle(Object slotId) {
        return null;
    }
}
