// Stand-in for Glance's EmittableRow (an AAR that Maven Central does not serve): the row node that
// a composition emits; drawing it is the launcher's part and is not rebuilt here.
package androidx.glance.layout;

import androidx.glance.GlanceModifier;

/** A horizontal row node. */
public final class EmittableRow {
    public final GlanceModifier modifier;
    public final int verticalAlignment;

    public EmittableRow(GlanceModifier modifier, int verticalAlignment) {
        this.modifier = modifier;
        this.verticalAlignment = verticalAlignment;
    }
}
