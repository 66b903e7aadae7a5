// Stand-in for Glance's Dimension (an AAR that Maven Central does not serve).
package androidx.glance.unit;

/** How a node's width or height is sized. */
public abstract class Dimension {
    private Dimension() {
    }

    /** As large as the parent allows. */
    public static final class Fill extends Dimension {
        public static final Fill INSTANCE = new Fill();
    }

    /** As large as the content needs. */
    public static final class Wrap extends Dimension {
        public static final Wrap INSTANCE = new Wrap();
    }
}
