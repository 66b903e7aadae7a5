package org.ixravio.unifiedpush

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** A site's push subscription: the scope, the endpoint that the distributor gave, the site's server key. */
data class AutoPushSubscription(val scope: String, val endpoint: String?, val appServerKey: String?)

/** The profile's push subscriptions, one row per scope. */
internal class SubscriptionsDB(context: Context) : SQLiteOpenHelper(context, "push_subscriptions.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE subscriptions (scope TEXT PRIMARY KEY, app_server_key TEXT, endpoint TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun listSubscriptions(): List<AutoPushSubscription> =
        readableDatabase.rawQuery("SELECT scope, endpoint, app_server_key FROM subscriptions", null).use {
            generateSequence { if (it.moveToNext()) AutoPushSubscription(it.getString(0), it.getString(1), it.getString(2)) else null }.toList()
        }

    /** A new subscription has no endpoint until the distributor gives one. */
    fun saveSubscription(scope: String, appServerKey: String?) = writableDatabase.insertWithOnConflict(
        "subscriptions", null,
        ContentValues().apply { put("scope", scope); put("app_server_key", appServerKey) },
        SQLiteDatabase.CONFLICT_REPLACE,
    )

    fun saveEndpoint(scope: String, endpoint: String?) =
        writableDatabase.update("subscriptions", ContentValues().apply { put("endpoint", endpoint) }, "scope = ?", arrayOf(scope))
}
