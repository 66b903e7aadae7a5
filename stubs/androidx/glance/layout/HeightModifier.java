// Stand-in for Glance's HeightModifier (an AAR that Maven Central does not serve).
package androidx.glance.layout;

import androidx.glance.GlanceModifier;
import androidx.glance.unit.Dimension;

/** The height of a node. */
public final class HeightModifier implements GlanceModifier.Element {
    public final Dimension height;

    public HeightModifier(Dimension height) {
        this.height = height;
    }
}
