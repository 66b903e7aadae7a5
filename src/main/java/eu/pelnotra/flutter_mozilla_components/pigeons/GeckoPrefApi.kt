package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BinaryMessenger

/**
 * The engine's prefs, set from Dart (name to a bool, int or string) and reset to their defaults. Dart
 * gets `[null]` once the engine has taken every pref, or the error of the first one it refuses.
 */
interface GeckoPrefApi {
  fun applyPrefs(prefs: Map<String, Any?>, callback: GeckoMlApiReplyHandler)

  fun resetPrefs(prefs: List<String>, callback: GeckoMlApiReplyHandler)

  companion object {
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoPrefApi, messageChannelSuffix: String = "") {
      GeckoGestureApiPigeonUtils.setUpAsync(binaryMessenger, "GeckoPrefApi.applyPrefs", messageChannelSuffix) { args, reply ->
        api.applyPrefs(args[0] as Map<String, Any?>, GeckoMlApiReplyHandler(reply, 3))
      }
      GeckoGestureApiPigeonUtils.setUpAsync(binaryMessenger, "GeckoPrefApi.resetPrefs", messageChannelSuffix) { args, reply ->
        api.resetPrefs(args[0] as List<String>, GeckoMlApiReplyHandler(reply, 5))
      }
    }
  }
}
