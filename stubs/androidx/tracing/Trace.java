// Stand-in for the shrunk build's androidx.tracing.Trace (an AAR that Maven Central does not serve),
// in its merged role of a precondition helper: called members only.
package androidx.tracing;

public final class Trace {
    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
