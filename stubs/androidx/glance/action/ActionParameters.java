// Stand-in for Glance's ActionParameters (an AAR that Maven Central does not serve).
package androidx.glance.action;

/** Key-value parameters handed to an action. */
public abstract class ActionParameters {
    /** One parameter. */
    public static final class Pair {
        public final Object key;
        public final Object value;

        public Pair(Object key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
