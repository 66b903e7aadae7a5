// Stand-in for AndroidX media3's Util (an AAR that Maven Central does not serve): called members only.
package androidx.media3.common.util;

import android.os.Build;

public final class Util {
    public static final String DEVICE_DEBUG_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER;
}
