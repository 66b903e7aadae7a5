package eu.pelnotra.flutter_tor

import eu.pelnotra.flutter_mozilla_components.api.GeckoFetchApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoIconsApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoPublicSuffixListApiImpl
import eu.pelnotra.flutter_mozilla_components.pigeons.IconRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import mozilla.components.concept.fetch.Request

/**
 * The coroutine bodies of the browser plugin's asynchronous channel calls, which the shrunk build
 * merged under the Tor plugin's coroutine name. [classId] tells which: 2 fetch ([impl] a
 * GeckoFetchApiImpl, [argument] the components' Request), 5 icon load (GeckoIconsApiImpl,
 * IconRequest), 6 public suffix + 1 (GeckoPublicSuffixListApiImpl, the domain). Each runs its job in
 * the scope it is launched in and hands the value, or the failure, to [callback] (the reply handler).
 */
class `FlutterTorPlugin$startTor$1`(
    @JvmField val impl: Any?,
    @JvmField val argument: Any?,
    @JvmField val callback: Any?,
    completion: Continuation<*>?,
    @JvmField val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            when (classId) {
                2 -> (impl as GeckoFetchApiImpl).fetch(argument as Request)
                5 -> (impl as GeckoIconsApiImpl).load(argument as IconRequest)
                else -> (impl as GeckoPublicSuffixListApiImpl).getPublicSuffixPlusOne(argument as String)
            }
        }
        (callback as (Result<Any?>) -> Any?).invoke(result)
    }
}
