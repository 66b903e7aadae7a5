package org.ixravio.unifiedpush

import android.database.SQLException
import okhttp3.ConnectionPool
import org.unifiedpush.android.connector.UnifiedPush

internal class UnsubscribeAction(
	private val feature: UnifiedPushFeature,
	private val scope: String,
	private val onUnsubscribe: (Boolean) -> Unit,
	private val onUnsubscribeError: (SQLException) -> Unit
) {
	suspend operator fun invoke() {
		val whereArgs = arrayOf(scope)
		try {
			// A failed delete throws SQLException, skipping both onUnsubscribe and unregistering.
			// Deleting zero rows still reports success.
			feature.db.writableDatabase.delete("subscriptions", "scope = ?", whereArgs)
			onUnsubscribe(true)
			UnifiedPush.unregister(feature.context, scope, ConnectionPool(feature.context))
		} catch (e: SQLException) {
			onUnsubscribeError(e)
		}
	}
}
