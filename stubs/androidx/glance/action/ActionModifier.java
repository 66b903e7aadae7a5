// Stand-in for Glance's ActionModifier (an AAR that Maven Central does not serve).
package androidx.glance.action;

import androidx.glance.GlanceModifier;

/** Runs an action when the node is tapped. */
public final class ActionModifier implements GlanceModifier.Element {
    public final Action action;

    public ActionModifier(Action action) {
        this.action = action;
    }
}
