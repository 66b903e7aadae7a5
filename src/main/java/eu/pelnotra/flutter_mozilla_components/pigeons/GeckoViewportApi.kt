package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BinaryMessenger

/**
 * The browser's viewport, as Dart lays it out. The height of the dynamic toolbar goes to the engine
 * view (`EngineView.setDynamicToolbarMaxHeight`), or waits for it while there is none.
 */
interface GeckoViewportApi {
  fun setDynamicToolbarMaxHeight(height: Long)

  companion object {
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoViewportApi, messageChannelSuffix: String = "") =
      GeckoGestureApiPigeonUtils.setUpVoid(binaryMessenger, "GeckoViewportApi.setDynamicToolbarMaxHeight", messageChannelSuffix) {
        api.setDynamicToolbarMaxHeight(it[0] as Long)
      }
  }
}
