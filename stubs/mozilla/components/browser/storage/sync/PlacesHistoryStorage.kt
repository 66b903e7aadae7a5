// Replacement for Mozilla Android components' PlacesHistoryStorage (called members only): the
// places of the profile (see PlacesStorage). Each visited page is one place; its metadata entry is
// written as its visits are recorded.
package mozilla.components.browser.storage.sync

import android.content.Context
import eu.pelnotra.flutter_tor.deleteEverythingHistory
import mozilla.components.concept.storage.DocumentType
import mozilla.components.concept.storage.HistoryHighlight
import mozilla.components.concept.storage.HistoryHighlightWeights
import mozilla.components.concept.storage.HistoryMetadata
import mozilla.components.concept.storage.HistoryMetadataKey
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.VisitType

class PlacesHistoryStorage(context: Context) : PlacesStorage(context) {
    /** Records a visit; only web and file pages are kept, and a reload does not count as a new visit. */
    suspend fun recordVisit(uri: String, visit: PageVisit) {
        if (!uri.startsWith("http://") && !uri.startsWith("https://") && !uri.startsWith("file://")) return
        val now = System.currentTimeMillis()
        val counted = if (visit.visitType == VisitType.RELOAD) 0 else 1
        places.writableDatabase.execSQL(
            "INSERT INTO places (url, created_at, updated_at, visit_count) VALUES (?, ?, ?, ?) " +
                "ON CONFLICT(url) DO UPDATE SET updated_at = excluded.updated_at, visit_count = visit_count + excluded.visit_count",
            arrayOf(uri, now, now, counted),
        )
    }

    /** The metadata of the page at [url], or null if it was never visited. */
    suspend fun getLatestHistoryMetadataForUrl(url: String): HistoryMetadata? = places.readableDatabase.rawQuery(
        "SELECT title, created_at, updated_at, total_view_time, preview_image_url FROM places WHERE url = ?",
        arrayOf(url),
    ).use {
        if (!it.moveToFirst()) return null
        HistoryMetadata(
            HistoryMetadataKey(url, null, null), it.getString(0), it.getLong(1), it.getLong(2), it.getInt(3),
            DocumentType.Regular, it.getString(4),
        )
    }

    /**
     * The visited pages by score, best first, at most [limit] of them (a negative limit sets none):
     * each weight times the page's view time or visit count, relative to the largest of all pages.
     */
    suspend fun getHistoryHighlights(weights: HistoryHighlightWeights, limit: Int): List<HistoryHighlight> =
        places.readableDatabase.rawQuery(
            "SELECT id, url, title, preview_image_url, " +
                "? * total_view_time / MAX(1.0, (SELECT MAX(total_view_time) FROM places)) + " +
                "? * visit_count / MAX(1.0, (SELECT MAX(visit_count) FROM places)) AS score " +
                "FROM places WHERE visit_count > 0 ORDER BY score DESC, updated_at DESC LIMIT ?",
            arrayOf(weights.viewTime.toString(), weights.frequency.toString(), limit.toString()),
        ).use {
            generateSequence { if (it.moveToNext()) it else null }
                .map { row -> HistoryHighlight(row.getDouble(4), row.getInt(0), row.getString(1), row.getString(2), row.getString(3)) }
                .toList()
        }

    /** Forgets every page and visit, through the app's copy of this step (the shrunk build moved it there). */
    suspend fun deleteEverything() = deleteEverythingHistory()
}
