// Replacement for Mozilla Android components' service-fxa sync pieces (called members only): why a
// sync runs, when the last one ran (kept in the context's preferences), and the sync manager.
package mozilla.components.service.fxa.sync

import android.content.Context

/** Why a sync runs. */
sealed class SyncReason {
    object User : SyncReason()
}

private const val SYNC_PREFS = "syncPreferences"
private const val LAST_SYNCED = "lastSynced"

/** When the last sync ended, in milliseconds since the epoch; 0 before the first. */
fun getLastSynced(context: Context): Long =
    context.getSharedPreferences(SYNC_PREFS, Context.MODE_PRIVATE).getLong(LAST_SYNCED, 0)

fun setLastSynced(context: Context, time: Long) =
    context.getSharedPreferences(SYNC_PREFS, Context.MODE_PRIVATE).edit().putLong(LAST_SYNCED, time).apply()

/** Runs the syncs of an account through its dispatcher. */
class SyncManager(@JvmField val method: WorkManagerSyncDispatcher?)

/** Stand-in for the dispatcher of background syncs: no sync runs in the background here. */
class WorkManagerSyncDispatcher {
    val isSyncActive: Boolean get() = false
}
