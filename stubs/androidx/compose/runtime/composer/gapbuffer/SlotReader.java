// Stand-in for Compose runtime's SlotReader (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime.composer.gapbuffer;

public class SlotReader {
    public int[] groups = new int[0];
    public int groupsSize;
    public int slotsSize;

    public boolean isNode(int group) {
        return false;
    }

    public Object node(int group) {
        return null;
    }

    public Object groupGet(int group, int index) {
        return null;
    }

    public void close() {
    }
}
