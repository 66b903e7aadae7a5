// Stand-in for AndroidX media3's renderer capabilities (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer;

public abstract class BaseRenderer {
    /** Packs the format, adaptive, tunneling and hardware-acceleration support into one int. */
    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAcceleration) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAcceleration;
    }
}
