// Stand-in for AndroidX media3's TimestampAdjuster (an AAR that Maven Central does not serve): called members only.
package androidx.media3.common.util;

public final class TimestampAdjuster {
}
