// Placeholder: only what AddonManagerGetAddons2's sync body (6) names, so that the file builds; the
// sync issue gives the replacement.
package mozilla.components.service.fxa.manager

import mozilla.components.service.fxa.sync.SyncManager

class FxaAccountManager {
    val syncManager: SyncManager? get() = TODO("sync")
}
