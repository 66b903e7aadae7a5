// Stand-in for Glance's PaddingModifier as the shrunk build calls it (an AAR that Maven Central does
// not serve).
package androidx.glance.layout;

import androidx.glance.GlanceModifier;

/** The padding of a node on each side. */
public final class PaddingModifier implements GlanceModifier.Element {
    public final PaddingDimension start;
    public final PaddingDimension top;
    public final PaddingDimension end;
    public final PaddingDimension bottom;

    public PaddingModifier(PaddingDimension start, PaddingDimension top, PaddingDimension end, PaddingDimension bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
