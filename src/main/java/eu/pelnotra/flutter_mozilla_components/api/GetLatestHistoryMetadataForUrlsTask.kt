/*
 * Looks up the latest history metadata for each URL in a batch and returns all results to the
 * callback as one list.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class GetLatestHistoryMetadataForUrlsTask(
    private val callback: (Result<List<HistoryMetadata?>>) -> Unit,
    private val urls: List<String>,
    private val impl: GeckoHistoryApiImpl,
) {
    suspend fun run() {
        // The history storage is queried and the callback answered on the main dispatcher.
        withContext(Dispatchers.Main) {
            // coroutineScope waits for every async child. If any lookup throws, it cancels the
            // others and rethrows, so the callback is not reached.
            val list = coroutineScope {
                // awaitAll keeps input order, so entry i matches urls[i], with null for unknown
                // URLs. For example, two URLs where only the second is known give [null,
                // metadata], and an empty urls list gives an empty list.
                urls.map { url ->
                    async {
                        impl.components.core.historyStorage.getLatestHistoryMetadataForUrl(url)
                            ?.let { impl.toPigeon(it) }
                    }
                }.awaitAll()
            }
            callback.invoke(Result.success(list))
        }
    }
}
