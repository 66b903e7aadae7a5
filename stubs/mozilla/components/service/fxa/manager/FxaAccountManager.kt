// Stand-in for Mozilla Android components' FxaAccountManager (host: the sign-in service and the
// account server are not part of this build). The account stays signed out: nothing here signs one
// in. A test signs one in by code of its own, setting [account] and [state]; each change is told to
// the registered observers.
package mozilla.components.service.fxa.manager

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import mozilla.appservices.fxaclient.FxaState
import mozilla.components.concept.sync.AccountObserver
import mozilla.components.concept.sync.OAuthAccount
import mozilla.components.service.fxa.sync.SyncManager
import mozilla.components.service.fxa.sync.SyncReason
import mozilla.components.service.fxa.sync.WorkManagerSyncDispatcher
import mozilla.components.service.fxa.sync.setLastSynced

class FxaAccountManager(private val context: Context) {
    private val observers = CopyOnWriteArrayList<AccountObserver>()

    @Volatile
    var state: FxaState = FxaState.Disconnected
        set(value) {
            field = value
            notifyObservers()
        }

    /** The signed-in account; it stays listed while the account has auth issues. */
    @Volatile
    var account: OAuthAccount? = null
        set(value) {
            field = value
            notifyObservers()
        }

    fun register(observer: AccountObserver) {
        observers.add(observer)
    }

    private fun notifyObservers() {
        val account = account
        observers.forEach {
            when {
                account == null -> it.onLoggedOut()
                state == FxaState.AuthIssues -> it.onAuthenticationProblems()
                state == FxaState.Connected -> it.onAuthenticated(account)
            }
        }
    }

    val syncManager: SyncManager? = SyncManager(WorkManagerSyncDispatcher())

    /** Where the manager's work runs. */
    val coroutineContext: CoroutineContext = Dispatchers.IO

    init {
        GlobalAccountManager.setInstance(this)
    }

    fun authenticatedAccount(): OAuthAccount? = account

    fun isSyncActive(): Boolean = syncManager?.method?.isSyncActive ?: false

    /** With a connected account, a sync runs at once: there is no sync server, so only its time is kept. */
    suspend fun syncNow(reason: SyncReason) {
        if (account != null && state == FxaState.Connected) setLastSynced(context, System.currentTimeMillis())
    }

    /** The manager is no longer in use: it hears of no more authentication errors. */
    fun close() = GlobalAccountManager.close()

    /** A request of the signed-in account was refused: it must sign in again. */
    internal fun encounteredAuthError(operation: String) {
        if (account != null) state = FxaState.AuthIssues
    }
}
