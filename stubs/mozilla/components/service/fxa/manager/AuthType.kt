// Stand-in for Mozilla Android components' AuthType (called members only): how a sign-in began.
package mozilla.components.service.fxa.manager

sealed class AuthType
