// Stand-in for Compose's composer as it stands in the shrunk build (an AAR that Maven Central does
// not serve). It runs one first composition: nothing is remembered yet, so every input counts as
// changed and no group is skipped. It provides the context (what LocalContext gives a widget's
// content) and keeps the nodes that the content emits.
package androidx.compose.runtime;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** Composes content once, for a context, and keeps what it emits. */
public class GapComposer {
    private final Context localContext;
    private final ArrayDeque<RecomposeScopeImpl> scopes = new ArrayDeque<>();
    private final List<Object> nodes = new ArrayList<>();

    public GapComposer(Context localContext) {
        this.localContext = localContext;
    }

    /** The context that the composition provides to its content. */
    public Context getLocalContext() {
        return localContext;
    }

    public void startRestartGroup(int key) {
        scopes.push(new RecomposeScopeImpl());
    }

    /** In a first composition no value was remembered before, so each one is new. */
    public boolean changed(Object value) {
        return true;
    }

    /** A first composition skips nothing. */
    public boolean getSkipping() {
        return false;
    }

    public void skipToGroupEnd() {
    }

    /** A group runs when its inputs changed or the composer is not skipping: always, here. */
    public boolean shouldExecute(int parametersChanged, boolean flags) {
        return parametersChanged != 0 || flags || !getSkipping();
    }

    public boolean changedInstance(Object value) {
        return true;
    }

    /** Nothing was remembered before a first composition. */
    public Object rememberedValue() {
        return Composer.Companion.Empty;
    }

    public void updateRememberedValue(Object value) {
    }

    /** No value is provided above the content: the local has none. */
    public Object consume(CompositionLocal<?> local) {
        return null;
    }

    /** Ends the group that the last startRestartGroup began; its scope takes the restart block. */
    public RecomposeScopeImpl endRestartGroup() {
        return scopes.pop();
    }

    /** Adds a node that the content emits. */
    public void emit(Object node) {
        nodes.add(node);
    }

    public List<Object> getNodes() {
        return nodes;
    }
}
