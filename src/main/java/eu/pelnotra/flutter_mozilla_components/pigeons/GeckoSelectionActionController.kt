package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BinaryMessenger

/** The app's own actions in the text selection menu, as Dart sets them. */
interface GeckoSelectionActionController {
  fun setActions(actions: List<CustomSelectionAction>)

  companion object {
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoSelectionActionController, messageChannelSuffix: String = "") =
      GeckoGestureApiPigeonUtils.setUpVoid(binaryMessenger, "GeckoSelectionActionController.setActions", messageChannelSuffix) {
        api.setActions(it[0] as List<CustomSelectionAction>)
      }
  }
}
