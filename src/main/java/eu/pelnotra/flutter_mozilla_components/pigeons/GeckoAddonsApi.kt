/*
 * Registers one Flutter message channel per add-on method on the given messenger. Each channel is
 * named by appending the method name to a fixed prefix and uses one shared codec, built lazily. A
 * GeckoAddonsMessageHandler serves each channel and knows its method only by the method's position
 * in the list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoAddonsApiImpl
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugins.localauth.MessagesPigeonCodec

interface GeckoAddonsApi {

    companion object {
        val codec: MessageCodec<Any?> by lazy {
            MessagesPigeonCodec(1)
        }

        /** The methods, in the order of their ids in GeckoAddonsMessageHandler. */
        private val methods = listOf(
            "getAddons", "getAddonById", "getAddonStoreInfo", "searchAddons", "getStoreAddons",
            "invokeAddonAction", "enableAddon", "disableAddon", "setAddonAllowedInPrivateBrowsing",
            "setAddonPinned", "uninstallAddon", "updateAddon", "checkForUpdates", "getLastUpdateAttempt",
            "installAddon", "getAutoUpdateEnabled", "setAutoUpdateEnabled",
        )

        /** Sets up an instance of `GeckoAddonsApi` to handle messages through the `binaryMessenger`. */
        fun setUp(binaryMessenger: BinaryMessenger, impl: GeckoAddonsApiImpl) {
            // forEachIndexed passes the list position as the handler id. For example,
            // "searchAddons" at index 3 gets the channel ending in ".searchAddons" and handler id
            // 3, so inserting or reordering names shifts every dispatch.
            methods.forEachIndexed { id, method ->
                BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoAddonsApi.$method", codec)
                    .setMessageHandler(GeckoAddonsMessageHandler(impl, id))
            }
        }
    }
}
