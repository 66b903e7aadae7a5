package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoFetchApiImpl
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface GeckoFetchApi {
  fun fetch(request: GeckoFetchRequest): GeckoFetchResponse

  companion object {
    /** The codec used by GeckoFetchApi. */
    val codec: MessageCodec<Any?> by lazy {
      GeckoFetchApiCodec
    }
    /** Sets up an instance of `GeckoFetchApi` to handle messages through the `binaryMessenger`. */
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoFetchApiImpl, messageChannelSuffix: String = "") {
      // A non-empty suffix is joined with a dot, so "x" gives a channel name ending "fetch.x". An
      // empty suffix leaves the base name unchanged.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoFetchApi.fetch$separatedMessageChannelSuffix", codec)
        channel.setMessageHandler { message, reply ->
          val args = message as List<Any?>
          val requestArg = args[0] as GeckoFetchRequest
          // Any Throwable from fetch is caught and wrapped, so a failed fetch still gets a reply.
          val wrapped: List<Any?> =
            try {
              listOf(api.fetch(requestArg))
            } catch (exception: Throwable) {
              GeckoFetchApiError.wrapError(exception)
            }
          reply.reply(wrapped)
        }
      }
    }
  }
}
