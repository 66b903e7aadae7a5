package eu.pelnotra.flutter_tor.generated

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface TorApi {
  fun startTor(configuration: TorConfiguration, callback: (Result<TorStatus>) -> Unit)

  fun stopTor(callback: (Result<Unit>) -> Unit)

  fun requestNewIdentity(callback: (Result<Unit>) -> Unit)

  companion object {
    /** The codec used by TorApi. */
    @Suppress("UNCHECKED_CAST")
    val codec: MessageCodec<Any?> by lazy {
      TorLogApiCodecFactory(16).invoke() as MessageCodec<Any?>
    }

    /** Sets up an instance of `TorApi` to handle messages through the `binaryMessenger`; a null `api` removes the handlers. */
    fun setUp(binaryMessenger: BinaryMessenger, api: TorApi?, messageChannelSuffix: String = "") {
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      for (method in listOf("startTor", "stopTor", "requestNewIdentity")) {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_tor.TorApi.$method$separatedMessageChannelSuffix", codec)
        channel.setMessageHandler(if (api == null) null else BasicMessageChannel.MessageHandler { message, reply ->
          // Each method answers later, through the callback.
          val callback = TorApiCompanionExternalSyntheticLambda5(reply)
          when (method) {
            "startTor" -> api.startTor((message as List<*>)[0] as TorConfiguration, callback)
            "stopTor" -> api.stopTor(callback)
            else -> api.requestNewIdentity(callback)
          }
        })
      }
    }
  }
}
