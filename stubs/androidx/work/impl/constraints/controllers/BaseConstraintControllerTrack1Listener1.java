// Stand-in for AndroidX WorkManager's constraint listener (BaseConstraintController$track$1$listener$1) (an AAR that Maven Central does not serve): called members only.
package androidx.work.impl.constraints.controllers;

public final class BaseConstraintControllerTrack1Listener1 {
}
