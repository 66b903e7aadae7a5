// Stand-in for Mozilla Android components' FxaAuthData (called members only): what a sign-in's
// redirect carries.
package mozilla.components.service.fxa

import mozilla.components.service.fxa.manager.AuthType

data class FxaAuthData(val authType: AuthType, val code: String, val state: String, val declinedEngines: Set<SyncEngine>?)
