/*
 * Stand-in for the UnifiedPush connector's database: the saved distributor, and each registered
 * instance with its token and distributor.
 */
package org.unifiedpush.android.connector.internal

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import eu.pelnotra.flutter_mozilla_components.api.PrefResultMapper

class DBStore(context: Context) : SQLiteOpenHelper(context, "unifiedpush-connector.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE distributor (distributor TEXT)")
        db.execSQL("CREATE TABLE registrations (instance TEXT PRIMARY KEY, token TEXT NOT NULL, distributor TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** Reads the saved distributor from a row of its table; the app's PrefResultMapper (ids other than 0) maps rows with it. */
    class KeyStore {
        companion object {
            @JvmStatic
            fun distributor(cursor: Cursor): String? = cursor.getString(cursor.getColumnIndexOrThrow("distributor"))
        }
    }

    fun distributor(): String? = readableDatabase.rawQuery("SELECT distributor FROM distributor", null).use {
        if (it.moveToFirst()) PrefResultMapper(KeyStore(), 1).invoke(it) as String? else null
    }

    fun saveDistributor(distributor: String?) = writableDatabase.run {
        delete("distributor", null, null)
        insert("distributor", null, ContentValues().apply { put("distributor", distributor) })
    }

    fun token(instance: String): String? =
        readableDatabase.rawQuery("SELECT token FROM registrations WHERE instance = ?", arrayOf(instance)).use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    fun instances(): List<String> = readableDatabase.rawQuery("SELECT instance FROM registrations", null).use {
        generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
    }

    fun putRegistration(instance: String, token: String, distributor: String) = writableDatabase.insertWithOnConflict(
        "registrations", null,
        ContentValues().apply { put("instance", instance); put("token", token); put("distributor", distributor) },
        SQLiteDatabase.CONFLICT_REPLACE,
    )

    fun removeRegistration(instance: String) = writableDatabase.delete("registrations", "instance = ?", arrayOf(instance))
}
