// Stand-in for Glance's MutableActionParameters (an AAR that Maven Central does not serve).
package androidx.glance.action;

import java.util.Map;

/** Action parameters held in a map. */
public final class MutableActionParameters extends ActionParameters {
    public final Map<Object, Object> map;

    public MutableActionParameters(Map<Object, Object> map) {
        this.map = map;
    }
}
