// Placeholder: only what AddonManagerGetAddons2's sync body (6) names, so that the file builds; the
// sync issue gives the replacement.
package eu.pelnotra.flutter_mozilla_components.components

import android.content.Context
import eu.pelnotra.flutter_mozilla_components.pigeons.SyncAccountInfo
import mozilla.components.service.fxa.manager.FxaAccountManager

class BackgroundServices {
    val context: Context get() = TODO("sync")
    val accountManager: FxaAccountManager get() = TODO("sync")
    val authStateLock: Any get() = TODO("sync")
    var lastAuthState: SyncAccountInfo?
        get() = TODO("sync")
        set(value) = TODO("sync")
}
