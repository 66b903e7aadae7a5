// Stand-in for Compose's ComposableLambdaImpl (an AAR that Maven Central does not serve): a
// composable lambda under its key, invoked with the composer and the changed flags.
package androidx.compose.runtime.internal;

import androidx.compose.runtime.GapComposer;

import kotlin.jvm.functions.Function2;

/** A composable lambda. */
public final class ComposableLambdaImpl implements Function2<GapComposer, Integer, Object> {
    private final int key;
    private final boolean tracked;
    private final Function2<? super GapComposer, ? super Integer, ?> block;

    @SuppressWarnings("unchecked")
    public ComposableLambdaImpl(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = (Function2<? super GapComposer, ? super Integer, ?>) block;
    }

    @Override
    public Object invoke(GapComposer composer, Integer changed) {
        return block.invoke(composer, changed);
    }
}
