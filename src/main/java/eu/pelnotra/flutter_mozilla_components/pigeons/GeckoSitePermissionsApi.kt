/*
 * Binds the get, set and delete site-permission channels to one GeckoSitePermissionsApiImpl, each
 * through its own GeckoSitePermissionsApiMessageHandler. The integer given to each handler picks
 * its branch, so the order 0, 1, 2 here must stay aligned with the handler's when. The handlers
 * are always installed, and nothing here clears them.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoSitePermissionsApiImpl

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

interface GeckoSitePermissionsApi{

    companion object {
        /** The codec used by GeckoSitePermissionsApi. */
        val codec: MessageCodec<Any?> by lazy {
            // SitePermissions values travel through GeckoMlApiCodec. The set branch casts the
            // decoded element straight to SitePermissions, so this codec must produce that type.
            GeckoMlApiCodec
        }
        /** Sets up an instance of `GeckoSitePermissionsApi` to handle messages through the `binaryMessenger`. */
        @JvmOverloads
        fun setUp(binaryMessenger: BinaryMessenger, impl: GeckoSitePermissionsApiImpl) {
            val messageChannelSuffix: String = """""".takeIf { it.isNotEmpty() }?.let { ".$it" } ?: ""
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoSitePermissionsApi.getSitePermissions$messageChannelSuffix",
                    codec
                )

                channel.setMessageHandler(
                    GeckoSitePermissionsApiMessageHandler(impl, 0)
                )
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoSitePermissionsApi.setSitePermissions$messageChannelSuffix",
                    codec
                )

                channel.setMessageHandler(
                    GeckoSitePermissionsApiMessageHandler(impl, 1)
                )
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoSitePermissionsApi.deleteSitePermissions$messageChannelSuffix",
                    codec
                )

                // 2 reaches the handler's else branch, which performs the delete.
                channel.setMessageHandler(
                    GeckoSitePermissionsApiMessageHandler(impl, 2)
                )
            }
        }
    }
}
