// Stand-in for AndroidX Window's WindowLayoutInfo (an AAR that Maven Central does not serve): called members only.
package androidx.window.layout;

import java.util.List;

public final class WindowLayoutInfo {
    public final List<Object> displayFeatures;

    public WindowLayoutInfo(List<Object> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }
}
