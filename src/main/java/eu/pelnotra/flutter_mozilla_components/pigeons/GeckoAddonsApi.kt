package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugins.localauth.MessagesPigeonCodec

interface GeckoAddonsApi {

    companion object {
        /**
         * Built on first access and shared by every caller that reads this property.
         */
        val codec: MessageCodec<Any?> by lazy {
            MessagesPigeonCodec(1)
        }
    }
}
