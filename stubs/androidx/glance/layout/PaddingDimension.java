// Stand-in for Glance's PaddingDimension (an AAR that Maven Central does not serve).
package androidx.glance.layout;

/** A padding in dp. */
public final class PaddingDimension {
    public final float dp;

    public PaddingDimension(float dp) {
        this.dp = dp;
    }
}
