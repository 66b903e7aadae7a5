/*
 * Registers one channel method. It reads a string and a boolean from the arguments and launches
 * ResolveAppLinkTask on impl.scope. The handler returns at once, and the reply goes out later
 * through ReplyCallback numbered 19.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.ResolveAppLinkTask
import eu.pelnotra.flutter_mozilla_components.api.GeckoAppLinksApiImpl
import io.flutter.plugin.common.BinaryMessenger
import kotlinx.coroutines.launch

/** No methods: the channel resolves app links over GeckoAppLinksApiImpl. */
interface GeckoAppLinksApi {
    companion object {
        fun setUp(binaryMessenger: BinaryMessenger, impl: GeckoAppLinksApiImpl) {
            binaryMessenger.setUpHostMethod("GeckoAppLinksApi", "resolveAppLink") { args, reply ->
                impl.scope.launch {
                    // The arguments are cast before the task runs, so a wrong type throws inside
                    // the coroutine and not in the handler.
                    ResolveAppLinkTask().resolveAppLink(impl, args[0] as String, args[1] as Boolean, ReplyCallback(reply, 19))
                }
            }
        }
    }
}
