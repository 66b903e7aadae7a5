package eu.pelnotra.flutter_mozilla_components.components

import android.content.Context
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSyncStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.SyncAccountInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mozilla.components.concept.sync.AccountObserver
import mozilla.components.concept.sync.OAuthAccount
import mozilla.components.feature.addons.AddonManagerGetAddons2
import mozilla.components.service.fxa.manager.FxaAccountManager

/**
 * The sync account of a profile. [context] is the profile's context, where the engine choices
 * (`syncEngines`) and the time of the last sync are kept. With [syncStateEvents], each change of the
 * account reaches Dart as its new state.
 */
class BackgroundServices(val context: Context, private val syncStateEvents: GeckoSyncStateEvents? = null) {
    val accountManager by lazy {
        FxaAccountManager(context).also { manager -> syncStateEvents?.let { manager.register(AccountStateObserver(it)) } }
    }

    /** Guards [lastAuthState], so that of two pushes of one state only the first is sent. */
    val authStateLock = Any()

    /** The account state that was last sent to Dart. */
    var lastAuthState: SyncAccountInfo? = null

    /** Runs the pushes one after another, in the order of the changes. */
    private val pushScope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))

    /** Pushes the account's state (AddonManagerGetAddons2 body 6); needing a new sign-in is sent as such. */
    private inner class AccountStateObserver(private val events: GeckoSyncStateEvents) : AccountObserver {
        override fun onAuthenticated(account: OAuthAccount) = push(account, false)

        override fun onAuthenticationProblems() = push(accountManager.account, true)

        override fun onLoggedOut() = push(null, false)

        private fun push(account: OAuthAccount?, needsReauth: Boolean) {
            pushScope.launch { AddonManagerGetAddons2(account, this@BackgroundServices, needsReauth, events).invoke(this) }
        }
    }
}
