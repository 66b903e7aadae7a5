// Stand-in for AndroidX Room's RoomLambdaTrackingLiveData (an AAR that Maven Central does not serve): called members only.
package androidx.room;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.CoroutineContext;

public final class RoomLambdaTrackingLiveData {
    public int mActiveCount;
    public final AtomicBoolean invalid = new AtomicBoolean(true);
    public RoomDatabase database;
    public CoroutineContext launchContext;
}
