// Stand-in for Compose runtime's CompositionImpl (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime;

public class CompositionImpl {
    public void recordWriteOf(Object value) {
    }
}
