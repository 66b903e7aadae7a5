package eu.pelnotra.flutter_mozilla_components.pigeons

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
  }
}
