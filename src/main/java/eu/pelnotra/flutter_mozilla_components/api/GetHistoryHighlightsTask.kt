/*
 * Fetches history highlights ranked by the given view-time and frequency weights, converts each
 * one to the pigeon HistoryHighlight type and passes the whole list to the callback as a success.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryHighlight
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryHighlightWeights
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mozilla.components.concept.storage.HistoryHighlightWeights as StorageHistoryHighlightWeights

class GetHistoryHighlightsTask(
    private val weights: HistoryHighlightWeights,
    private val impl: GeckoHistoryApiImpl,
    private val limit: Long,
    private val callback: (Result<List<HistoryHighlight>>) -> Unit,
) {
    suspend fun run() {
        // The history storage is queried and the callback answered on the main dispatcher.
        withContext(Dispatchers.Main) {
            val storageWeights = StorageHistoryHighlightWeights(weights.viewTime, weights.frequency)
            // limit.toInt() keeps only the low 32 bits, so a limit outside Int range wraps before
            // it reaches storage. An exception thrown here leaves run without ever calling the
            // callback.
            val highlights = impl.components.core.historyStorage.getHistoryHighlights(storageWeights, limit.toInt())
                .map {
                    // placeId is widened to Long for the pigeon type, and the other fields pass
                    // through unchanged.
                    HistoryHighlight(
                        it.score,
                        it.placeId.toLong(),
                        it.url,
                        it.title,
                        it.previewImageUrl,
                    )
                }
            callback.invoke(Result.success(highlights))
        }
    }
}
