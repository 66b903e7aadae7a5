// Replacement for Mozilla Android components' WebExtensionController (called members only): sends
// messages to a built-in extension's background script, over the port that the script connects. The
// GeckoView stand-in runs no extension script, so no port connects and a message is logged as not sent.
package mozilla.components.support.webextensions

import mozilla.components.support.base.log.logger.Logger
import org.json.JSONObject

class WebExtensionController(private val extensionId: String, private val defaultPort: String) {
    private val logger = Logger("mozac-webextensions")

    fun sendBackgroundMessage(msg: JSONObject, name: String = defaultPort) {
        logger.error("No port with name $name connected for provided extension $extensionId: $msg not sent")
    }
}
