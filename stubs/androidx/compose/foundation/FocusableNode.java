// Stand-in for Compose Foundation's FocusableNode (an AAR that Maven Central does not serve): called members only.
package androidx.compose.foundation;

import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;

public class FocusableNode implements CompositionLocalConsumerModifierNode {
}
