// Stand-in for the shrunk build's merged Room open delegate (AndroidX WorkManager, an AAR that Maven Central does not serve): called members only.
package androidx.work.impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;

public final class WorkDatabase_Impl$createOpenDelegate$_openDelegate$1 extends RoomOpenDelegate {
    public final RoomDatabase this$0;

    public WorkDatabase_Impl$createOpenDelegate$_openDelegate$1(RoomDatabase database) {
        this.this$0 = database;
    }
}
