// Stand-in for AndroidX WorkManager's Schedulers (an AAR that Maven Central does not serve): called members only. Nothing is scheduled.
package androidx.work.impl;

import androidx.work.Configuration;

import java.util.List;

public final class Schedulers {
    public static void schedule(Configuration configuration, WorkDatabase workDatabase, List<Object> schedulers) {
    }
}
