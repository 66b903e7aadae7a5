// Stand-in for Compose's Composer (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime;

public interface Composer {
    final class Companion {
        /** The value that a slot holds before anything is remembered in it. */
        public static final Object Empty = new Object();
    }
}
