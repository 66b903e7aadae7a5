// Stand-in for the shrunk build's androidx.compose.runtime.Latch (an AAR that Maven Central does not serve): called members only.
// In the shrunk build it plays the thumbnail disk cache (private or not).
package androidx.compose.runtime;

public final class Latch {
    public final boolean isPrivate;

    public Latch(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }
}
