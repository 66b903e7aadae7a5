/*
 * Checks that a bookmark list survives lowering into its FFI form and lifting back unchanged.
 */
package mozilla.appservices.places.uniffi

import org.junit.Assert.assertEquals
import org.junit.Test

class PlacesConvertersTest {
    @Test
    fun bookmarksRoundTrip() {
        // Covers a non-ASCII title and URL, an empty title, UInt.MAX_VALUE and a null last field.
        val bookmarks = listOf(
            BookmarkItem("aaaaaaaaaaaa", "Über uns", "https://a.example/über", UInt.MAX_VALUE),
            BookmarkItem("bbbbbbbbbbbb", "", "https://b.example/", null),
        )
        val converter = FfiConverterSequenceTypeBookmarkItem.INSTANCE
        assertEquals(bookmarks, converter.lift(converter.lower(bookmarks)))
    }
}
