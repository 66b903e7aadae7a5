// Stand-in for Compose's composable-lambda helpers (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime.internal;

import androidx.compose.runtime.GapComposer;

public final class Expect_jvmKt {
    public static ComposableLambdaImpl rememberComposableLambda(int key, Object block, GapComposer composer) {
        return new ComposableLambdaImpl(key, true, block);
    }
}
