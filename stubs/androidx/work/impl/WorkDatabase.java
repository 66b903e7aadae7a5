// Stand-in for AndroidX WorkManager's WorkDatabase (an AAR that Maven Central does not serve): called members only.
package androidx.work.impl;

import androidx.room.RoomDatabase;

public abstract class WorkDatabase extends RoomDatabase {
}
