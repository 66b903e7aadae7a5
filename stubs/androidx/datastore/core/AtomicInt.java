// Stand-in for the shrunk build's androidx.datastore.core.AtomicInt (an AAR that Maven Central does
// not serve; R8 merged other roles into it): called members only.
package androidx.datastore.core;

public class AtomicInt {
    /** The callback that a font request reports to (FontRequestWorker's role in the merge). */
    public Object delegate;
}
