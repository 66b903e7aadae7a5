// Stand-in for AndroidX WorkManager's BaseConstraintController (an AAR that Maven Central does not serve): called members only.
package androidx.work.impl.constraints.controllers;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

public abstract class BaseConstraintController {
    public ConstraintTracker tracker;
}
