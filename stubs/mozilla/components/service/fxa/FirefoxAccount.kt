// Placeholder: only what AddonManagerGetAddons2's sync body (6) names, so that the file builds; the
// sync issue gives the replacement.
package mozilla.components.service.fxa

import mozilla.components.concept.sync.OAuthAccount
import mozilla.components.concept.sync.Profile

class FirefoxAccount : OAuthAccount {
    suspend fun getProfile(ignoreCache: Boolean): Profile? = TODO("sync")
}

sealed class SyncEngine {
    object History : SyncEngine()

    object Bookmarks : SyncEngine()

    object Tabs : SyncEngine()
}

fun String.toSyncEngine(): SyncEngine = TODO("sync")
