// Stand-in for AndroidX Room's RoomDatabase (an AAR that Maven Central does not serve): called members only.
package androidx.room;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public abstract class RoomDatabase {
    public kotlinx.coroutines.CoroutineScope coroutineScope;

    public void runInTransaction(Object body) {
    }

    public abstract List createAutoMigrations(LinkedHashMap autoMigrationSpecs);

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract RoomOpenDelegate createOpenDelegate();

    public abstract Set getRequiredAutoMigrationSpecClasses();

    public abstract LinkedHashMap getRequiredTypeConverterClasses();
}
