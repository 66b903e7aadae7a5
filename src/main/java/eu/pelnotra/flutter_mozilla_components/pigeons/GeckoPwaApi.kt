/*
 * Binds three Flutter message channels for web-app installation to a single GeckoPwaApiImpl. Each
 * channel gets its own GeckoPwaApiMessageHandler that shares that impl. The handlers are told
 * apart only by the integer passed with each one, which selects the branch that reads the
 * arguments and calls the impl. There is no null path, so these handlers are always set and are
 * never cleared here.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoPwaApiImpl

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

interface GeckoPwaApi{

    companion object {
        /** The codec used by GeckoPwaApi. */
        val codec: MessageCodec<Any?> by lazy {
            // Shares GeckoMlApiCodec, so the values these calls send and return must be types that
            // codec handles.
            GeckoMlApiCodec
        }
        /** Sets up an instance of `GeckoPwaApi` to handle messages through the `binaryMessenger`. */
        @JvmOverloads
        fun setUp(binaryMessenger: BinaryMessenger, impl: GeckoPwaApiImpl) {
            val messageChannelSuffix: String = """""".takeIf { it.isNotEmpty() }?.let { ".$it" } ?: ""
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoPwaApi.installWebApp$messageChannelSuffix",
                    codec
                )

                // The integer must match the branch in GeckoPwaApiMessageHandler. 0 installs a web
                // app, 1 lists installed apps, and 2 falls into the else branch for basic
                // shortcuts.
                channel.setMessageHandler(
                    GeckoPwaApiMessageHandler(impl, 0)
                )
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoPwaApi.getInstalledWebApps$messageChannelSuffix",
                    codec
                )

                channel.setMessageHandler(
                    GeckoPwaApiMessageHandler(impl, 1)
                )
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoPwaApi.installBasicShortcut$messageChannelSuffix",
                    codec
                )

                channel.setMessageHandler(
                    GeckoPwaApiMessageHandler(impl, 2)
                )

            }
        }
    }
}
