// Stand-in for Glance's BackgroundModifier (an AAR that Maven Central does not serve).
package androidx.glance;

/** The background of a widget node. */
public interface BackgroundModifier extends GlanceModifier.Element {
    /** An image background. */
    final class Image implements BackgroundModifier {
        public final AndroidResourceImageProvider imageProvider;

        public Image(AndroidResourceImageProvider imageProvider) {
            this.imageProvider = imageProvider;
        }
    }
}
