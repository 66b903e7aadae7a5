// Replacement for Mozilla Android components' concept-sync account types (called members only).
package mozilla.components.concept.sync

/** A signed-in account. */
interface OAuthAccount {
    suspend fun getProfile(ignoreCache: Boolean = false): Profile?
}

/** Who the account belongs to. */
data class Profile(val email: String?, val displayName: String?)

/** What the account's devices tell it. */
sealed class AccountEvent {
    class DeviceCommandIncoming : AccountEvent()
}

/** A command that another device sent. */
sealed class DeviceCommandIncoming {
    class TabReceived : DeviceCommandIncoming()
}

/** Hears of the account's changes: signed in, signed out, or in need of a new sign-in. */
interface AccountObserver {
    fun onAuthenticated(account: OAuthAccount) = Unit

    fun onLoggedOut() = Unit

    fun onAuthenticationProblems() = Unit
}
