/*
 * Registers three channel methods. Each one builds a history task from its arguments, launches it
 * on impl.scope and returns without replying. The task's result reaches Dart through a
 * GeckoMlApiReplyHandler numbered 0, 1 or 2, one number per method.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoHistoryApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GetHistoryHighlightsTask
import eu.pelnotra.flutter_mozilla_components.api.GetLatestHistoryMetadataForUrlTask
import eu.pelnotra.flutter_mozilla_components.api.GetLatestHistoryMetadataForUrlsTask
import io.flutter.plugin.common.BinaryMessenger
import kotlinx.coroutines.launch

/** No methods: the channels run the history tasks over GeckoHistoryApiImpl. */
interface GeckoHistoryApi {
    companion object {
        /** Sets up the history channels; each reply is sent when its task ends. */
        fun setUp(binaryMessenger: BinaryMessenger, impl: GeckoHistoryApiImpl) {
            // Argument 0 is the weights and argument 1 a Long. Both casts run on the channel's
            // thread, before anything is launched.
            binaryMessenger.setUpHostMethod("GeckoHistoryApi", "getHistoryHighlights") { args, reply ->
                val task = GetHistoryHighlightsTask(args[0] as HistoryHighlightWeights, impl, args[1] as Long) {
                    GeckoMlApiReplyHandler(reply, 0).invoke(it)
                }
                impl.scope.launch { task.run() }
            }
            // The list cast is unchecked: its elements are not checked to be strings until the
            // task uses them.
            binaryMessenger.setUpHostMethod("GeckoHistoryApi", "getLatestHistoryMetadataForUrls") { args, reply ->
                val task = GetLatestHistoryMetadataForUrlsTask({ GeckoMlApiReplyHandler(reply, 1).invoke(it) }, args[0] as List<String>, impl)
                impl.scope.launch { task.run() }
            }
            binaryMessenger.setUpHostMethod("GeckoHistoryApi", "getLatestHistoryMetadataForUrl") { args, reply ->
                val task = GetLatestHistoryMetadataForUrlTask(impl, args[0] as String) {
                    GeckoMlApiReplyHandler(reply, 2).invoke(it)
                }
                // The reply handler is created only when the task calls back, so one that never
                // calls back leaves Dart waiting.
                impl.scope.launch { task.run() }
            }
        }
    }
}
