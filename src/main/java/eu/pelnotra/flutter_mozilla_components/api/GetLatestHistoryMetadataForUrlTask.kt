/*
 * Looks up the most recent history metadata for one URL and hands it to the callback, converted
 * through impl.toPigeon.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLatestHistoryMetadataForUrlTask(
    private val impl: GeckoHistoryApiImpl,
    private val url: String,
    private val callback: (Result<HistoryMetadata?>) -> Unit,
) {
    suspend fun run() {
        // The history storage is queried and the callback answered on the main dispatcher.
        withContext(Dispatchers.Main) {
            val latest = impl.components.core.historyStorage.getLatestHistoryMetadataForUrl(url)

            // If storage has no entry, let is skipped and the callback gets a success holding
            // null, not a failure.
            val result = latest?.let { impl.toPigeon(it) }
            callback.invoke(Result.success(result))
        }
    }
}
