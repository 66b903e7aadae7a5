// Stand-in for Compose runtime's ComposerImpl (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime;

import androidx.compose.runtime.composer.gapbuffer.SlotTable;

import java.util.List;

public class ComposerImpl {
    public SlotTable slotTable;
    public boolean sourceMarkersEnabled;

    public List<Object> parentStackTrace() {
        return java.util.Collections.emptyList();
    }
}
