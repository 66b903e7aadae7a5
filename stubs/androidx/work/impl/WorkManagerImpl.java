// Stand-in for AndroidX WorkManager's WorkManagerImpl (an AAR that Maven Central does not serve): called members only.
package androidx.work.impl;

import androidx.work.Configuration;

import java.util.List;

public class WorkManagerImpl {
    public WorkDatabase mWorkDatabase;
    public Configuration mConfiguration;
    public List<Object> mSchedulers;
}
