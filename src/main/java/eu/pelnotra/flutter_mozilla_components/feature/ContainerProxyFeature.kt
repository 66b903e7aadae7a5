package eu.pelnotra.flutter_mozilla_components.feature

import mozilla.components.support.webextensions.WebExtensionController

/** The container proxy's built-in extension: its background script takes the proxy settings of the containers. */
object ContainerProxyFeature {
    /** Sends messages to the extension's background script. */
    val extensionController = WebExtensionController("container-proxy@pelnotra.eu", "containerProxy")
}
