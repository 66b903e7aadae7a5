// Replacement for Mozilla Android components' GlobalAccountManager (called members only): tells
// the account manager in use of authentication errors.
package mozilla.components.service.fxa.manager

import java.lang.ref.WeakReference

object GlobalAccountManager {
    private var instance: WeakReference<FxaAccountManager>? = null

    internal fun setInstance(accountManager: FxaAccountManager) {
        instance = WeakReference(accountManager)
    }

    internal fun close() {
        instance = null
    }

    suspend fun authError(operation: String) {
        instance?.get()?.encounteredAuthError(operation)
    }
}
