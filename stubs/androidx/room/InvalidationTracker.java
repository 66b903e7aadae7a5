// Stand-in for AndroidX Room's InvalidationTracker (an AAR that Maven Central does not serve): called members only.
package androidx.room;

import java.util.Map;

public class InvalidationTracker {
    public final String[] tableNames;

    public InvalidationTracker(RoomDatabase database, Map shadowTablesMap, Map viewTables, String... tableNames) {
        this.tableNames = tableNames;
    }
}
