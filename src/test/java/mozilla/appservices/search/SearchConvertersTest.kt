/*
 * Round-trips a refined search config and a set of JSON engine URLs through their FFI converters.
 * Filled and null optional fields are mixed so that both sides of each optional are lowered and
 * lifted.
 */
package mozilla.appservices.search

import org.junit.Assert.assertEquals
import org.junit.Test

class SearchConvertersTest {
    @Test
    fun refinedConfigsRoundTrip() {
        val search = SearchEngineUrl("https://find.example/search", "GET", listOf(SearchUrlParam("q", "{searchTerms}"), SearchUrlParam("pc", null)), "q")
        // The first engine sets a number and a second URL copied with POST and no params, while
        // the second engine leaves both null.
        val config = RefinedSearchConfig(listOf(
            SearchEngineDefinition("find", "Find", SearchEngineClassification.GENERAL, 7u, search, search.copy(method = "POST", params = emptyList())),
            SearchEngineDefinition("wiki", "Wiki", SearchEngineClassification.UNKNOWN, null, search.copy(searchTermParamName = null), null),
        ), "find", null)
        val converter = FfiConverterTypeRefinedSearchConfig.INSTANCE
        assertEquals(config, converter.lift(converter.lower(config)))
    }

    @Test
    fun engineUrlsRoundTrip() {
        val full = JsonEngineUrl("https://find.example/", JsonEngineMethod.GET, listOf(SearchUrlParam("q", null)), "q",
            mapOf("de" to "Suche"), "2030-01-01", true, listOf("text/html"))
        // The second URL has every nullable field null.
        val urls = JsonEngineUrls(full, JsonEngineUrl(null, JsonEngineMethod.POST, null, null, null, null, false, null), null, full, null)
        val converter = FfiConverterTypeJSONEngineUrls.INSTANCE
        assertEquals(urls, converter.lift(converter.lower(urls)))
    }
}
