// Stand-in for app-services' fxa-client bindings (host: the account server is not part of this
// build): the account states and errors that the app names.
package mozilla.appservices.fxaclient

/** Where the account is. */
sealed class FxaState {
    object Disconnected : FxaState()
    object Connected : FxaState()
    /** Signed in, but the account must sign in again. */
    object AuthIssues : FxaState()
}

/** An error of the account client. */
sealed class FxaException(message: String) : Exception(message) {
    class Panic(message: String) : FxaException(message)
    class Network(message: String) : FxaException(message)
    class Authentication(message: String) : FxaException(message)
    class Other(message: String) : FxaException(message)
    class OriginMismatch(message: String) : FxaException(message)
    class NoExistingAuthFlow(message: String) : FxaException(message)
}
