// Stand-in for AndroidX WorkManager's ConstraintTracker (an AAR that Maven Central does not serve): called members only.
package androidx.work.impl.constraints.trackers;

import java.util.LinkedHashSet;
import java.util.Set;

public class ConstraintTracker {
    public final Object lock = new Object();
    public final Set<Object> listeners = new LinkedHashSet<>();

    public void stopTracking() {
    }
}
