// Placeholder: only what AddonManagerGetAddons2's sync body (6) names, so that the file builds; the
// sync issue gives the replacement.
package mozilla.components.service.fxa.sync

import android.content.Context

class SyncManager {
    val method: Any? get() = TODO("sync")
}

class WorkManagerSyncDispatcher {
    val isSyncActive: Boolean get() = TODO("sync")
}

fun getLastSynced(context: Context): Long = TODO("sync")
