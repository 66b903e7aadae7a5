/*
 * Keeps each site's permission statuses in a SQLite table keyed by origin, and keeps
 * private-browsing ones in a concurrent map that lasts only as long as the object. Every method's
 * private flag picks either the map or the table, never both, so a private lookup does not see
 * stored rows. Statuses are written as their numeric ids and read back through Status.of and
 * AutoplayStatus.of.
 */
package eu.pelnotra.flutter_mozilla_components.components

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.concurrent.ConcurrentHashMap
import mozilla.components.concept.engine.permission.SitePermissions
import mozilla.components.concept.engine.permission.SitePermissions.AutoplayStatus
import mozilla.components.concept.engine.permission.SitePermissions.Status

/**
 * The site permissions of a profile, one record per origin, in the profile's database. Permissions
 * given in private browsing are kept in memory only.
 */
class PermissionStorage(context: Context) {
    /**
     * The file and table are created on the first readableDatabase or writableDatabase access.
     * onUpgrade does nothing, so the schema stays as onCreate made it.
     */
    private val database = object : SQLiteOpenHelper(context, "site_permissions.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) = db.execSQL(
            "CREATE TABLE $TABLE (origin TEXT PRIMARY KEY, location INTEGER, notification INTEGER, microphone INTEGER, " +
                "camera INTEGER, autoplay_audible INTEGER, autoplay_inaudible INTEGER, local_storage INTEGER, " +
                "media_key_system_access INTEGER, saved_at INTEGER)",
        )

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    private val privatePermissions = ConcurrentHashMap<String, SitePermissions>()

    /**
     * Origin is the primary key, so at most one row matches. The result is null when the map or
     * table has no entry for the origin.
     */
    fun findSitePermissionsBy(origin: String, private: Boolean): SitePermissions? =
        if (private) {
            privatePermissions[origin]
        } else {
            database.readableDatabase.query(TABLE, null, "origin = ?", arrayOf(origin), null, null, null)
                .use { if (it.moveToFirst()) it.toSitePermissions() else null }
        }

    /**
     * insertOrThrow throws when the origin already has a row, so a known origin must go through
     * updateSitePermissions. The private map just overwrites.
     */
    fun add(sitePermissions: SitePermissions, private: Boolean) {
        if (private) privatePermissions[sitePermissions.origin] = sitePermissions
        else database.writableDatabase.insertOrThrow(TABLE, null, sitePermissions.toValues())
    }

    /**
     * update changes nothing when the origin has no row yet, so a stored site must be added first.
     * In private mode this inserts or replaces.
     */
    fun updateSitePermissions(sitePermissions: SitePermissions, private: Boolean) {
        if (private) privatePermissions[sitePermissions.origin] = sitePermissions
        else database.writableDatabase.update(TABLE, sitePermissions.toValues(), "origin = ?", arrayOf(sitePermissions.origin))
    }

    fun deleteSitePermissions(sitePermissions: SitePermissions, private: Boolean) {
        if (private) privatePermissions.remove(sitePermissions.origin)
        else database.writableDatabase.delete(TABLE, "origin = ?", arrayOf(sitePermissions.origin))
    }

    /** Forgets the permissions of every site, private ones too. */
    fun deleteAllSitePermissions() {
        privatePermissions.clear()
        database.writableDatabase.delete(TABLE, null, null)
    }

    /**
     * The keys must match the column names in onCreate. toSitePermissions reads by position, so
     * the table's column order matters as well.
     */
    private fun SitePermissions.toValues() = ContentValues().apply {
        put("origin", origin)
        put("location", location.id)
        put("notification", notification.id)
        put("microphone", microphone.id)
        put("camera", camera.id)
        put("autoplay_audible", autoplayAudible.id)
        put("autoplay_inaudible", autoplayInaudible.id)
        put("local_storage", localStorage.id)
        put("media_key_system_access", mediaKeySystemAccess.id)
        put("saved_at", savedAt)
    }

    /** A row, its columns in the order of the table. */
    private fun Cursor.toSitePermissions() = SitePermissions(
        getString(0), Status.of(getInt(1)), Status.of(getInt(2)), Status.of(getInt(3)), Status.of(getInt(4)),
        AutoplayStatus.of(getInt(5)), AutoplayStatus.of(getInt(6)), Status.of(getInt(7)), Status.of(getInt(8)), getLong(9),
    )

    private companion object {
        const val TABLE = "site_permissions"
    }
}
