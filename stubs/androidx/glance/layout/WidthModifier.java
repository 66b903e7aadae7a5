// Stand-in for Glance's WidthModifier (an AAR that Maven Central does not serve).
package androidx.glance.layout;

import androidx.glance.GlanceModifier;
import androidx.glance.unit.Dimension;

/** The width of a node. */
public final class WidthModifier implements GlanceModifier.Element {
    public final Dimension width;

    public WidthModifier(Dimension width) {
        this.width = width;
    }
}
