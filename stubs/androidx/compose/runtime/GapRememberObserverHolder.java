// Stand-in for Compose runtime's GapRememberObserverHolder (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime;

public class GapRememberObserverHolder {
    public Object wrapped;
}
