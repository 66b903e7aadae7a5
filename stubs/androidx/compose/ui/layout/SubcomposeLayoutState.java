// Stand-in for Compose UI's SubcomposeLayoutState (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui.layout;

import androidx.compose.runtime.ShouldPauseCallback;

public class SubcomposeLayoutState {
    /** A handle to a slot composed ahead of time. */
    public interface PrecomposedSlotHandle {
    }

    /** A precomposition that may pause. */
    public interface PausedPrecomposition {
        boolean resume(ShouldPauseCallback shouldPause);

        void cancel();

        boolean isComplete();

        PrecomposedSlotHandle apply();
    }
}
