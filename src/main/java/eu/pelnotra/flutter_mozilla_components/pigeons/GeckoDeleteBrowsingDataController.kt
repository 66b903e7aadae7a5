package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoDeleteBrowsingDataControllerImpl
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface GeckoDeleteBrowsingDataController {
  companion object {
    /**
     * Built once on first use; a plain StandardMessageCodec with no custom types registered.
     */
    val codec: MessageCodec<Any?> by lazy {
      StandardMessageCodec()
    }

    /** The methods, in the order of the handler's ids; the second form of deleteTabState has a name of its own. */
    private val methods = listOf(
      "deleteDownloadsInRange", "deleteBrowsingHistory", "deleteBrowsingHistoryRange", "deleteCookies",
      "deleteSitePermissions", "deleteSiteStorage", "deleteTabState", "deleteTabStateForOrigins",
    )

    // Registers one handler per method. A non-empty suffix is appended after a dot.
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoDeleteBrowsingDataControllerImpl, messageChannelSuffix: String = "") {
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      methods.forEachIndexed { id, method ->
        BasicMessageChannel(
          binaryMessenger,
          "dev.flutter.pigeon.flutter_mozilla_components.GeckoDeleteBrowsingDataController.$method$separatedMessageChannelSuffix",
          codec
        ).setMessageHandler(GeckoDeleteBrowsingDataControllerHandler(api, id))
      }
    }
  }
}
