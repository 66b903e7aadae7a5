/*
 * The places library's records and error, and the converters for the records that the
 * sequence converters call. Records travel field by field in declaration order.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

/** A bookmark: its guid, title, URL and position in its folder, if known. */
data class BookmarkItem(val guid: String, val title: String, val url: String, val position: UInt?)

/** A page that history holds, with how strongly to suggest it. */
data class HistoryHighlight(val url: String, val title: String, val score: Double)

data class HistoryMetadata(val url: String, val title: String, val updatedAt: Long)

data class HistoryVisitInfo(val url: String, val title: String, val timestamp: Long)

sealed class PlacesApiException(message: String) : Exception(message) {
    /** The operation was interrupted, by a newer one or by closing the database. */
    class OperationInterrupted(val reason: String) : PlacesApiException("reason=$reason")

    class UrlParseFailed(val reason: String) : PlacesApiException("reason=$reason")
}

object FfiConverterTypeBookmarkItem : FfiConverterRustBuffer<BookmarkItem> {
    override fun read(buf: ByteBuffer) = BookmarkItem(
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterOptionalUInt.INSTANCE.read(buf),
    )

    override fun allocationSize(value: BookmarkItem) = FfiConverterString.allocationSize(value.guid) +
        FfiConverterString.allocationSize(value.title) + FfiConverterString.allocationSize(value.url) +
        FfiConverterOptionalUInt.INSTANCE.allocationSize(value.position)

    override fun write(value: BookmarkItem, buf: ByteBuffer) {
        FfiConverterString.write(value.guid, buf)
        FfiConverterString.write(value.title, buf)
        FfiConverterString.write(value.url, buf)
        FfiConverterOptionalUInt.INSTANCE.write(value.position, buf)
    }
}

/** The score as an 8-byte double after the URL and title. */
object FfiConverterTypeHistoryHighlight : FfiConverterRustBuffer<HistoryHighlight> {
    override fun read(buf: ByteBuffer) = HistoryHighlight(FfiConverterString.read(buf), FfiConverterString.read(buf), buf.getDouble())
    override fun allocationSize(value: HistoryHighlight) =
        FfiConverterString.allocationSize(value.url) + FfiConverterString.allocationSize(value.title) + 8L

    override fun write(value: HistoryHighlight, buf: ByteBuffer) {
        FfiConverterString.write(value.url, buf)
        FfiConverterString.write(value.title, buf)
        buf.putDouble(value.score)
    }
}

/** The time as an 8-byte long after the URL and title. */
object FfiConverterTypeHistoryMetadata : FfiConverterRustBuffer<HistoryMetadata> {
    override fun read(buf: ByteBuffer) = HistoryMetadata(FfiConverterString.read(buf), FfiConverterString.read(buf), buf.getLong())
    override fun allocationSize(value: HistoryMetadata) =
        FfiConverterString.allocationSize(value.url) + FfiConverterString.allocationSize(value.title) + 8L

    override fun write(value: HistoryMetadata, buf: ByteBuffer) {
        FfiConverterString.write(value.url, buf)
        FfiConverterString.write(value.title, buf)
        buf.putLong(value.updatedAt)
    }
}

/** The time as an 8-byte long after the URL and title. */
object FfiConverterTypeHistoryVisitInfo : FfiConverterRustBuffer<HistoryVisitInfo> {
    override fun read(buf: ByteBuffer) = HistoryVisitInfo(FfiConverterString.read(buf), FfiConverterString.read(buf), buf.getLong())
    override fun allocationSize(value: HistoryVisitInfo) =
        FfiConverterString.allocationSize(value.url) + FfiConverterString.allocationSize(value.title) + 8L

    override fun write(value: HistoryVisitInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.url, buf)
        FfiConverterString.write(value.title, buf)
        buf.putLong(value.timestamp)
    }
}
