package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoFetchApiImpl
import io.flutter.embedding.android.`KeyChannelResponder$$ExternalSyntheticLambda0`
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
        // The request runs on GeckoFetchApiImpl's scope; GeckoFetchApiReplyHandler answers with the
        // response, or the failure as an error list.
        channel.setMessageHandler(`KeyChannelResponder$$ExternalSyntheticLambda0`(api, 1))
      }
    }
  }
}
