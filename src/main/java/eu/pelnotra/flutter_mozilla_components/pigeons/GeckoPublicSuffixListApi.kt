package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoPublicSuffixListApiImpl

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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

                channel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val domainArg = args[0] as String

                    // A new main-thread coroutine per message lets the handler return at once; the
                    // reply is sent when the lookup finishes.
                    CoroutineScope(Dispatchers.Main).launch {
                        // Any throw from the lookup becomes the error list built by
                        // GeckoMlApiError.create instead of escaping the coroutine.
                        val wrapped = try {
                            listOf(api.getPublicSuffixPlusOne(domainArg))
                        } catch (exception: Throwable) {
                            GeckoMlApiError.create(exception)
                        }
                        reply.reply(wrapped)
                    }
                }
            }
        }
    }
}
