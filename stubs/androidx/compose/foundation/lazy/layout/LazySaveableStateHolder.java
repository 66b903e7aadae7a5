// Stand-in for Compose Foundation's LazySaveableStateHolder (an AAR that Maven Central does not serve): called members only.
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.saveable.SaveableStateHolderImpl;
import androidx.compose.runtime.saveable.SaveableStateRegistry;

import java.util.Map;

public final class LazySaveableStateHolder {
    public LazySaveableStateHolder(SaveableStateRegistry registry, Map<String, java.util.List<Object>> restored, SaveableStateHolderImpl holder) {
    }
}
