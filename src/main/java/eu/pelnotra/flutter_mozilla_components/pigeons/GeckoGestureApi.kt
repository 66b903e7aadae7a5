/*
 * Exposes one gesture-configuration call to Flutter through a channel that setUp registers and
 * that replies as soon as the call returns. GeckoGestureApiPigeonUtils also provides generic
 * registrars: setUpVoid for calls that finish at once and setUpAsync for calls that answer later.
 * Both build the channel name from a qualified method name and an optional suffix. wrapError
 * shapes exceptions the same way as the other pigeon helpers.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import android.util.Log

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugins.localauth.MessagesPigeonCodec

interface GeckoGestureApi {
  fun setGestureConfig(sessionId: String, gestureConfig: GeckoGestureConfig)

  companion object {
    val codec: MessageCodec<Any?> by lazy {
      MessagesPigeonCodec(1)
    }

    // This takes the interface, so any GeckoGestureApi implementation can be bound.
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoGestureApi, messageChannelSuffix: String = "") {
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.flutter_mozilla_components.GeckoGestureApi.setGestureConfig$separatedMessageChannelSuffix",
          codec
        )
        channel.setMessageHandler { message, reply ->
          val args = message as List<Any?>
          val sessionIdArg = args[0] as String
          // Arguments are positional: the session id comes first, then the configuration.
          val gestureConfigArg = args[1] as GeckoGestureConfig
          val wrapped: List<Any?> =
            try {
              api.setGestureConfig(sessionIdArg, gestureConfigArg)
              listOf(null)
            } catch (exception: Throwable) {
              GeckoGestureApiPigeonUtils.wrapError(exception)
            }
          reply.reply(wrapped)
        }
      }
    }
  }
}
internal object GeckoGestureApiPigeonUtils {
  /**
   * Registers the handler of a host method that returns nothing, on the channel
   * `dev.flutter.pigeon.flutter_mozilla_components.<method>[.<suffix>]`, with the plugin's codec.
   * [call] gets the arguments; Dart gets `[null]`, or the error as [wrapError] shapes it.
   */
  fun setUpVoid(binaryMessenger: BinaryMessenger, method: String, messageChannelSuffix: String, call: (List<Any?>) -> Unit) {
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    // The method must carry its API prefix. For example, "GeckoGestureApi.setGestureConfig" with
    // suffix "1" gives
    // "dev.flutter.pigeon.flutter_mozilla_components.GeckoGestureApi.setGestureConfig.1".
    val name = "dev.flutter.pigeon.flutter_mozilla_components.$method$separatedMessageChannelSuffix"
    // Each call creates its own codec instance rather than sharing the lazily built one. Here the
    // list cast sits inside the try, so a message of the wrong shape becomes an error reply.
    BasicMessageChannel<Any?>(binaryMessenger, name, MessagesPigeonCodec(1)).setMessageHandler { message, reply ->
      reply.reply(try { call(message as List<Any?>); listOf(null) } catch (exception: Throwable) { wrapError(exception) })
    }
  }

  /**
   * Registers the handler of a host method that answers later, on the same channel as [setUpVoid]:
   * [call] gets the arguments and the reply, which the method's callback sends.
   */
  fun setUpAsync(binaryMessenger: BinaryMessenger, method: String, messageChannelSuffix: String, call: (List<Any?>, BasicMessageChannel.Reply<Any?>) -> Unit) {
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val name = "dev.flutter.pigeon.flutter_mozilla_components.$method$separatedMessageChannelSuffix"
    // There is no try here: call itself must send the reply, and an exception thrown by call or by
    // the cast is not turned into an error list.
    BasicMessageChannel<Any?>(binaryMessenger, name, MessagesPigeonCodec(1)).setMessageHandler { message, reply -> call(message as List<Any?>, reply) }
  }

  /**
   * A FlutterError maps to [code, message, details]; any other exception maps to [class name,
   * text, cause and stack trace].
   */
  fun wrapError(exception: Throwable): List<Any?> {
    return if (exception is FlutterError) {
      listOf(
        exception.code,
        exception.message,
        exception.details
      )
    } else {
      listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
      )
    }
  }
}
