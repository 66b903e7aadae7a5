/*
 * Deletes a scope's subscription row, reports success and then unregisters that scope's
 * UnifiedPush instance.
 */
package org.ixravio.unifiedpush

import android.database.SQLException
import org.unifiedpush.android.connector.UnifiedPush
import org.unifiedpush.android.connector.keys.DefaultKeyManager

internal class UnsubscribeAction(
	private val feature: UnifiedPushFeature,
	private val scope: String,
	private val onUnsubscribe: (Boolean) -> Unit,
	private val onUnsubscribeError: (SQLException) -> Unit
) {
	suspend operator fun invoke() {
		val whereArgs = arrayOf(scope)
		try {
			// The deleted-row count is ignored, so a scope with no stored row still reports true.
			feature.db.writableDatabase.delete("subscriptions", "scope = ?", whereArgs)
			onUnsubscribe(true)
			// This runs after success has been reported, and its exceptions aren't caught here.
			UnifiedPush.unregister(feature.context, scope, DefaultKeyManager(feature.context))
		} catch (e: SQLException) {
			onUnsubscribeError(e)
		}
	}
}
