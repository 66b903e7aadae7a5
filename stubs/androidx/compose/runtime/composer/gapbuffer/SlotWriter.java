// Stand-in for Compose runtime's SlotWriter (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime.composer.gapbuffer;

public class SlotWriter {
    /** The open group, or -1. */
    public int parent = -1;
    public int[] groups = new int[0];

    /** The parent of the group at the index. */
    public int parent(int[] groups, int index) {
        return -1;
    }
}
