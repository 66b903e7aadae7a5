// Stand-in for AndroidX media3's Log (an AAR that Maven Central does not serve): called members only.
package androidx.media3.common.util;

public final class Log {
    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
