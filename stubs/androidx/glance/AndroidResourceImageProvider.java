// Stand-in for Glance's AndroidResourceImageProvider (an AAR that Maven Central does not serve).
package androidx.glance;

/** An image given by an Android drawable resource. */
public final class AndroidResourceImageProvider {
    public final int resId;

    public AndroidResourceImageProvider(int resId) {
        this.resId = resId;
    }
}
