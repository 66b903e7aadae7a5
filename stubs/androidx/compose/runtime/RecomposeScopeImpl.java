// Stand-in for Compose's RecomposeScopeImpl (an AAR that Maven Central does not serve): the scope
// of a restartable group, holding the block that reruns it.
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A restartable group's scope. */
public class RecomposeScopeImpl {
    public Function2<? super GapComposer, ? super Integer, Unit> block;
}
