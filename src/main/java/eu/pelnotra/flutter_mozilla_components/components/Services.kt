package eu.pelnotra.flutter_mozilla_components.components

import mozilla.components.feature.accounts.FxaWebChannelFeature

/** The account features of the browser's pages. */
class Services {
    /** The web channel between the account's web pages and the account manager. */
    val fxaWebChannelFeature by lazy { FxaWebChannelFeature() }
}
