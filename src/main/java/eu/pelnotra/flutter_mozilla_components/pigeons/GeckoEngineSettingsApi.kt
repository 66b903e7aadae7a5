/*
 * Declares the engine-settings operations the Flutter side can call, and in setUp binds one
 * BasicMessageChannel per operation to a GeckoEngineSettingsApiImpl. Each handler unpacks
 * positional arguments from the incoming list and calls the implementation on the spot. It replies
 * with [null], or with an error list built by GeckoEngineSettingsApiPigeonUtils.
 * getUseExternalDownloadManager is the one operation that replies later, from the implementation's
 * callback. The setExcludedHistoryContextIds handler does not call the interface method; it stores
 * the ids itself in GlobalComponents and the default shared preferences.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import android.util.Log

import androidx.preference.PreferenceManager

import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.api.GeckoEngineSettingsApiImpl

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugins.localauth.MessagesPigeonCodec

interface GeckoEngineSettingsApi {
  fun setDefaultSettings(settings: GeckoEngineSettings)
  fun updateRuntimeSettings(settings: GeckoEngineSettings)
  fun setScreenshotProtectionEnabled(enabled: Boolean)
  fun setPullToRefreshEnabled(enabled: Boolean)
  /**
   * A null argument from Dart is passed through as null, not turned into false.
   */
  fun setUseExternalDownloadManager(enabled: Boolean?)
  /**
   * The value reaches Dart only when the implementation invokes the callback.
   */
  fun getUseExternalDownloadManager(callback: (Result<Boolean?>) -> Unit)
  fun setGlobalDesktopMode(enabled: Boolean, reload: Boolean)
  fun setReaderViewPureBlack(enabled: Boolean)
  fun setExcludedHistoryContextIds(
    excludedHistoryContextIds: List<String>
  )

  companion object {
    // The codec is built on first use and shared by every channel registered here. The casts below
    // depend on it decoding values such as GeckoEngineSettings into their Kotlin classes.
    val codec: MessageCodec<Any?> by lazy {
      MessagesPigeonCodec(1)
    }

    // This takes the concrete implementation rather than the interface because the excluded-ids
    // handler reads api.applicationContext. With suffix "tab", the first channel becomes
    // "…GeckoEngineSettingsApi.setDefaultSettings.tab"; with an empty suffix, no dot is added.
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoEngineSettingsApiImpl, messageChannelSuffix: String = "") {
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setDefaultSettings$separatedMessageChannelSuffix",
          codec
        )
        channel.setMessageHandler { message, reply ->
          val args = message as List<Any?>
          // The cast sits outside the try, so a message of the wrong shape throws instead of
          // producing an error reply.
          val settingsArg = args[0] as GeckoEngineSettings
          val wrapped: List<Any?> =
            try {
              // The handler sends its reply only after the implementation returns, and an
              // exception becomes a three-element error list instead of propagating.
              api.setDefaultSettings(settingsArg)
              listOf(null)
            } catch (exception: Throwable) {
              GeckoEngineSettingsApiPigeonUtils.wrapError(exception)
            }
          reply.reply(wrapped)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.updateRuntimeSettings$separatedMessageChannelSuffix",
          codec
        )
        channel.setMessageHandler { message, reply ->
          val args = message as List<Any?>
          val settingsArg = args[0] as GeckoEngineSettings
          val wrapped: List<Any?> =
            try {
              api.updateRuntimeSettings(settingsArg)
              listOf(null)
            } catch (exception: Throwable) {
              GeckoEngineSettingsApiPigeonUtils.wrapError(exception)
            }
          reply.reply(wrapped)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setScreenshotProtectionEnabled$separatedMessageChannelSuffix",
          codec
        )
        channel.setMessageHandler { message, reply ->
          val args = message as List<Any?>
          val enabledArg = args[0] as Boolean
          val wrapped: List<Any?> =
            try {
              api.setScreenshotProtectionEnabled(enabledArg)
              listOf(null)
            } catch (exception: Throwable) {
              GeckoEngineSettingsApiPigeonUtils.wrapError(exception)
            }
          reply.reply(wrapped)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setPullToRefreshEnabled$separatedMessageChannelSuffix",
          codec
        )
        channel.setMessageHandler { message, reply ->
          val args = message as List<Any?>
          val enabledArg = args[0] as Boolean
          val wrapped: List<Any?> =
            try {
              api.setPullToRefreshEnabled(enabledArg)
              listOf(null)
            } catch (exception: Throwable) {
              GeckoEngineSettingsApiPigeonUtils.wrapError(exception)
            }
          reply.reply(wrapped)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setUseExternalDownloadManager$separatedMessageChannelSuffix",
          codec
        )
        channel.setMessageHandler { message, reply ->
          val args = message as List<Any?>
          // This nullable cast lets a null from Dart through, whereas the Boolean casts in the
          // other handlers would throw on null.
          val enabledArg = args[0] as Boolean?
          val wrapped: List<Any?> =
            try {
              api.setUseExternalDownloadManager(enabledArg)
              listOf(null)
            } catch (exception: Throwable) {
              GeckoEngineSettingsApiPigeonUtils.wrapError(exception)
            }
          reply.reply(wrapped)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.getUseExternalDownloadManager$separatedMessageChannelSuffix",
          codec
        )
        // The message is ignored because the method takes no arguments, and the reply is deferred
        // to the callback.
        channel.setMessageHandler { _, reply ->
          api.getUseExternalDownloadManager { result: Result<Boolean?> ->
            val error = result.exceptionOrNull()
            // The error is checked first. A successful null is then wrapped as [null], which looks
            // to Dart the same as a void success.
            if (error != null) {
              reply.reply(GeckoEngineSettingsApiPigeonUtils.wrapError(error))
            } else {
              val data = result.getOrNull()
              reply.reply(GeckoEngineSettingsApiPigeonUtils.wrapResult(data))
            }
          }
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setGlobalDesktopMode$separatedMessageChannelSuffix",
          codec
        )
        channel.setMessageHandler { message, reply ->
          val args = message as List<Any?>
          val enabledArg = args[0] as Boolean
          // Arguments are positional: enabled comes first, then reload.
          val reloadArg = args[1] as Boolean
          val wrapped: List<Any?> =
            try {
              api.setGlobalDesktopMode(enabledArg, reloadArg)
              listOf(null)
            } catch (exception: Throwable) {
              GeckoEngineSettingsApiPigeonUtils.wrapError(exception)
            }
          reply.reply(wrapped)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setReaderViewPureBlack$separatedMessageChannelSuffix",
          codec
        )
        channel.setMessageHandler { message, reply ->
          val args = message as List<Any?>
          val enabledArg = args[0] as Boolean
          val wrapped: List<Any?> =
            try {
              api.setReaderViewPureBlack(enabledArg)
              listOf(null)
            } catch (exception: Throwable) {
              GeckoEngineSettingsApiPigeonUtils.wrapError(exception)
            }
          reply.reply(wrapped)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setExcludedHistoryContextIds$separatedMessageChannelSuffix",
          codec
        )
        channel.setMessageHandler { message, reply ->
          val args = message as List<Any?>
          val excludedHistoryContextIdsArg = args[0] as List<String>
          val wrapped: List<Any?> =
            try {
              // Keep the ids in memory and persist them when a context is available.
              val applicationContext = api.applicationContext
              // toSet drops duplicates, so ["a", "a", "b"] is stored as {"a", "b"}, and an empty
              // list clears the set.
              val excludedHistoryContextIds = excludedHistoryContextIdsArg.toSet()
              // The in-memory set is replaced even without a context, and before the preference
              // write. If that write throws, memory already holds the new ids while Dart gets an
              // error.
              GlobalComponents.excludedHistoryContextIds = excludedHistoryContextIds
              if (applicationContext != null) {
                // apply updates the preferences in memory at once and writes to disk in the
                // background, so the reply does not wait for the disk.
                val editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                // The stored set replaces any previous value under this key.
                editor.putStringSet("browser.pelnotra.excludedHistoryContextIds", excludedHistoryContextIds)
                editor.apply()
              }
              listOf(null)
            } catch (exception: Throwable) {
              GeckoEngineSettingsApiPigeonUtils.wrapError(exception)
            }
          reply.reply(wrapped)
        }
      }
    }
  }
}
private object GeckoEngineSettingsApiPigeonUtils {
  fun wrapResult(result: Any?): List<Any?> {
    // Success is a one-element list, which sets it apart from the three-element error form below.
    return listOf(result)
  }

  fun wrapError(exception: Throwable): List<Any?> {
    // Errors have the same three-element shape as replyCallback in
    // GeckoDeleteBrowsingDataControllerHandler, so Dart decodes failures from both APIs alike.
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
