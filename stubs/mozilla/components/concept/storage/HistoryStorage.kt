// Replacement for Mozilla Android components' concept-storage history types (called members only).
package mozilla.components.concept.storage

/** How much view time and visit frequency count in a highlight's score. */
data class HistoryHighlightWeights(val viewTime: Double, val frequency: Double)

/** A page worth showing again: its place, URL and score. */
data class HistoryHighlight(
    val score: Double,
    val placeId: Int,
    val url: String,
    val title: String?,
    val previewImageUrl: String?,
)

/** What a metadata entry is about. */
data class HistoryMetadataKey(val url: String, val searchTerm: String?, val referrerUrl: String?)

/** What is known of a page that was visited. */
data class HistoryMetadata(
    val key: HistoryMetadataKey,
    val title: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val totalViewTime: Int,
    val documentType: DocumentType,
    val previewImageUrl: String?,
)

enum class DocumentType { Regular, Media }

/** One visit as the engine reports it. */
data class PageVisit(val visitType: VisitType, val redirectSource: RedirectSource = RedirectSource.NOT_A_SOURCE)

enum class VisitType { LINK, RELOAD }

/** Whether the visited page redirected elsewhere, and how. */
enum class RedirectSource { NOT_A_SOURCE, PERMANENT, TEMPORARY }
