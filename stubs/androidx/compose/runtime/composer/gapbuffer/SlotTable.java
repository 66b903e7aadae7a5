// Stand-in for Compose runtime's SlotTable (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime.composer.gapbuffer;

public class SlotTable {
    public int groupsSize;

    public SlotReader openReader() {
        return new SlotReader();
    }
}
