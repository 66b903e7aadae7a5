package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BinaryMessenger

/** The sites that tracking protection leaves alone, as Dart lists and changes them. */
interface GeckoTrackingProtectionApi {
  /** Leaves the site that the tab shows alone. */
  fun addException(tabId: String)

  /** The URLs of the sites left alone. */
  fun fetchExceptions(callback: (Result<List<String>>) -> Unit)

  /** Protects the site of the URL again. */
  fun removeException(url: String)

  fun removeAllExceptions(callback: (Result<Unit>) -> Unit)

  companion object {
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoTrackingProtectionApi, messageChannelSuffix: String = "") {
      GeckoGestureApiPigeonUtils.setUpVoid(binaryMessenger, "GeckoTrackingProtectionApi.addException", messageChannelSuffix) {
        api.addException(it[0] as String)
      }
      GeckoGestureApiPigeonUtils.setUpAsync(binaryMessenger, "GeckoTrackingProtectionApi.fetchExceptions", messageChannelSuffix) { _, reply ->
        api.fetchExceptions { GeckoMlApiReplyHandler(reply, 4).invoke(it) }
      }
      GeckoGestureApiPigeonUtils.setUpVoid(binaryMessenger, "GeckoTrackingProtectionApi.removeException", messageChannelSuffix) {
        api.removeException(it[0] as String)
      }
      GeckoGestureApiPigeonUtils.setUpAsync(binaryMessenger, "GeckoTrackingProtectionApi.removeAllExceptions", messageChannelSuffix) { _, reply ->
        api.removeAllExceptions { GeckoMlApiReplyHandler(reply, 6).invoke(it) }
      }
    }
  }
}
