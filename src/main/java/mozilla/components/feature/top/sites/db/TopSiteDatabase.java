/*
 * Declares the abstract Room database type that TopSiteDatabase_Impl extends with its concrete
 * setup.
 */
package mozilla.components.feature.top.sites.db;

import androidx.room.RoomDatabase;

public abstract class TopSiteDatabase extends RoomDatabase {
}
