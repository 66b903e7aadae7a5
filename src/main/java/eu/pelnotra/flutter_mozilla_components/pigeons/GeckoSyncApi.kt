/*
 * Registers the two sync methods that Dart calls; each handler launches a coroutine on impl.scope
 * and replies from it, so the channel handler itself returns at once.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.SyncAccountTasks
import eu.pelnotra.flutter_mozilla_components.api.GeckoSyncApiImpl
import io.flutter.plugin.common.BinaryMessenger
import kotlinx.coroutines.launch

/** No methods: the channels run the sync account's bodies over GeckoSyncApiImpl. */
interface GeckoSyncApi {
    companion object {
        fun setUp(binaryMessenger: BinaryMessenger, impl: GeckoSyncApiImpl) {
            binaryMessenger.setUpHostMethod("GeckoSyncApi", "getAccountInfo") { _, reply ->
                impl.scope.launch {
                    // A failure replies with the error built from its exception; a success wraps
                    // the value in a one-element list.
                    SyncAccountTasks().getAccountInfo(impl) { result ->
                        reply.reply(result.exceptionOrNull()?.let { GeckoMlApiError.create(it) } ?: listOf(result.getOrNull()))
                    }
                }
            }
            binaryMessenger.setUpHostMethod("GeckoSyncApi", "setEngineEnabled") { args, reply ->
                impl.scope.launch {
                    // Arguments arrive as [engine, enabled], and the casts rely on that order.
                    SyncAccountTasks().setEngineEnabled(
                        impl, args[0] as SyncEngineValue, args[1] as Boolean, ReplyCallback(reply, 21))
                }
            }
        }
    }
}
