package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugins.localauth.MessagesPigeonCodec

/** The codec of the ML, push, PWA, public suffix and site permissions APIs: the plugin's own. */
object GeckoMlApiCodec : MessageCodec<Any?> by MessagesPigeonCodec(1)

/** The codec of the fetch API: the plugin's own. */
object GeckoFetchApiCodec : MessageCodec<Any?> by MessagesPigeonCodec(1)

/** Error replies of the APIs that use [GeckoMlApiCodec], shaped as the gesture API shapes them. */
object GeckoMlApiError {
  fun create(exception: Throwable): List<Any?> = GeckoGestureApiPigeonUtils.wrapError(exception)
}
