// Stand-in for Mozilla Android components' FxaWebChannelFeature (host: the sign-in service's web
// pages and their channel are not part of this build). Nothing here starts it, so stopping has
// nothing to undo.
package mozilla.components.feature.accounts

class FxaWebChannelFeature {
    fun stop() = Unit
}
