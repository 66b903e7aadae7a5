// Stand-in for Compose's Recomposer (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime;

public class Recomposer {
    /** The recomposer's life-cycle states that the code compares against. */
    public enum State { ShutDown }
}
