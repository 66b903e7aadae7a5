package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_tor.ProxyImpl
import io.flutter.embedding.android.`KeyChannelResponder$$ExternalSyntheticLambda0`
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

/** The app's own actions in the text selection menu, as Dart sets them. */
interface GeckoSelectionActionController {
  fun setActions(actions: List<CustomSelectionAction>)

  companion object {
    /** The controller is the selection-action role of ProxyImpl, whose setActions the handler calls. */
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoSelectionActionController, messageChannelSuffix: String = "") {
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      BasicMessageChannel<Any?>(
        binaryMessenger,
        "dev.flutter.pigeon.flutter_mozilla_components.GeckoSelectionActionController.setActions$separatedMessageChannelSuffix",
        GeckoMlApiCodec,
      ).setMessageHandler(`KeyChannelResponder$$ExternalSyntheticLambda0`(api as ProxyImpl, 4))
    }
  }
}
