// Stand-in for Compose runtime's slot-table source traces (an AAR that Maven Central does not serve): called members only. In the shrunk build R8 gave
// these functions Guava's name com.google.common.base.Ascii.
package androidx.compose.runtime.composer.gapbuffer;

import java.util.Collections;
import java.util.List;

public final class SlotTableTraceKt {
    public static List<Object> buildTrace(SlotWriter writer, Integer offset, int group, int parent) {
        return Collections.emptyList();
    }

    public static List<Object> traceForGroup(SlotReader reader, int group, Integer dataOffset) {
        return Collections.emptyList();
    }
}
