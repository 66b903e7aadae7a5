// Stand-in for the shrunk build's androidx.window.layout.FoldingFeature (an AAR that Maven Central does not serve): called members only.
package androidx.window.layout;

public interface FoldingFeature {
    /** A fold's state; in the shrunk build its description holds the window backend. */
    final class State {
        public Object description;
    }
}
