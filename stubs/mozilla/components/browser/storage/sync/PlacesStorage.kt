// Replacement for Mozilla Android components' PlacesStorage (called members only): the base of the
// places storages, over the profile's places database in SQLite through Android, instead of the
// places library.
package mozilla.components.browser.storage.sync

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import mozilla.components.concept.base.crash.CrashReporting
import mozilla.components.support.base.log.logger.Logger

abstract class PlacesStorage(context: Context, val crashReporter: CrashReporting? = null) {
    val logger = Logger("PlacesStorage")

    val places = PlacesConnection(context)

    /** Hands an error of the places library to the crash reporter. */
    fun reportRustError(e: Exception) {
        crashReporter?.submitCaughtException(e)
    }
}

/** The connection to the places database; it reads and writes. Each visited page is one place. */
class PlacesConnection(context: Context) : SQLiteOpenHelper(context, "places.sqlite", null, 1) {
    private val path = context.getDatabasePath("places.sqlite")

    override fun onCreate(db: SQLiteDatabase) = db.execSQL(
        "CREATE TABLE places (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE, title TEXT, " +
            "preview_image_url TEXT, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL, " +
            "visit_count INTEGER NOT NULL DEFAULT 0, total_view_time INTEGER NOT NULL DEFAULT 0)",
    )

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun writer() = this

    /** Forgets every page and visit. */
    fun deleteEverything() {
        writableDatabase.delete("places", null, null)
    }

    /** Shrinks the database: while its file is over [dbSizeLimit] bytes, the least recently visited tenth of the pages goes. */
    fun runMaintenance(dbSizeLimit: UInt) {
        val db = writableDatabase
        while (path.length() > dbSizeLimit.toLong() && db.delete(
                "places", "id IN (SELECT id FROM places ORDER BY updated_at LIMIT (SELECT COUNT(*) / 10 + 1 FROM places))", null,
            ) > 0
        ) {
            db.execSQL("VACUUM")
        }
    }
}
