package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoPublicSuffixListApiImpl

import io.flutter.embedding.android.`KeyChannelResponder$$ExternalSyntheticLambda0`
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * No methods: requests go straight to GeckoPublicSuffixListApiImpl.
 */
interface GeckoPublicSuffixListApi {

    companion object {
        /** The codec used by GeckoPublicSuffixListApi. */
        val codec: MessageCodec<Any?> by lazy {
            GeckoMlApiCodec
        }
        /** Sets up an instance of `GeckoPublicSuffixListApi` to handle messages through the `binaryMessenger`. */
        @JvmOverloads
        fun setUp(binaryMessenger: BinaryMessenger, api: GeckoPublicSuffixListApiImpl) {
            val messageChannelSuffix: String = """""".takeIf { it.isNotEmpty() }?.let { ".$it" } ?: ""
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoPublicSuffixListApi.getPublicSuffixPlusOne$messageChannelSuffix",
                    codec
                )

                // The lookup runs on GeckoPublicSuffixListApiImpl's scope, so the handler returns at
                // once; GeckoMlApiReplyHandler 15 answers with the result, or the error list.
                channel.setMessageHandler(`KeyChannelResponder$$ExternalSyntheticLambda0`(api, 3))
            }
        }
    }
}
