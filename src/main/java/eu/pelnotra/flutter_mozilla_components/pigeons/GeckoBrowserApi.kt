package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BinaryMessenger

/**
 * The browser's start and its process-wide calls, from Dart, on
 * `dev.flutter.pigeon.flutter_mozilla_components.GeckoBrowserApi.<method>`. Dart calls [initialize]
 * before any other browser API.
 */
interface GeckoBrowserApi {
  fun initialize(
    profileName: String,
    logLevel: LogLevel,
    contentBlocking: ContentBlocking,
    addonCollection: AddonCollection,
    syncServerUrl: String?,
    syncKey: String?,
    startupSettings: GeckoEngineSettings,
    startupUBlockFilterListsPref: String?,
    clearStartupUBlockFilterListsPref: Boolean,
  )

  /** [level] is one of Android's trim memory levels. */
  fun onTrimMemory(level: Long)

  fun requestDefaultBrowser()

  fun isDefaultBrowser(): Boolean

  fun openInCustomTab(url: String, contextId: String?, isPrivate: Boolean)

  companion object {
    /** Sets up [api] to answer the API's channels; each reply is `[result]` or the error as a list. */
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoBrowserApi, messageChannelSuffix: String = "") {
      GeckoGestureApiPigeonUtils.setUpVoid(binaryMessenger, "GeckoBrowserApi.initialize", messageChannelSuffix) {
        api.initialize(
          it[0] as String, it[1] as LogLevel, it[2] as ContentBlocking, it[3] as AddonCollection, it[4] as String?,
          it[5] as String?, it[6] as GeckoEngineSettings, it[7] as String?, it[8] as Boolean,
        )
      }
      GeckoGestureApiPigeonUtils.setUpVoid(binaryMessenger, "GeckoBrowserApi.onTrimMemory", messageChannelSuffix) {
        api.onTrimMemory(it[0] as Long)
      }
      // Dart sends no arguments (null) to these two.
      val suffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      binaryMessenger.setUpHostMethod("GeckoBrowserApi", "requestDefaultBrowser$suffix") { _, reply ->
        reply.reply(try { api.requestDefaultBrowser(); listOf(null) } catch (exception: Throwable) { GeckoGestureApiPigeonUtils.wrapError(exception) })
      }
      binaryMessenger.setUpHostMethod("GeckoBrowserApi", "isDefaultBrowser$suffix") { _, reply ->
        reply.reply(try { listOf(api.isDefaultBrowser()) } catch (exception: Throwable) { GeckoGestureApiPigeonUtils.wrapError(exception) })
      }
      GeckoGestureApiPigeonUtils.setUpVoid(binaryMessenger, "GeckoBrowserApi.openInCustomTab", messageChannelSuffix) {
        api.openInCustomTab(it[0] as String, it[1] as String?, it[2] as Boolean)
      }
    }
  }
}
