/*
 * The search library's configuration records, enums and error, and the converters that the
 * other converters call. Records travel field by field in declaration order; enums as a
 * 1-based 4-byte tag.
 */
package mozilla.appservices.search

import java.nio.ByteBuffer

/**
 * Crosses as a 1-based 4-byte tag in declaration order, so POST is 1 and GET is 2; reordering the
 * entries changes their wire values.
 */
enum class JsonEngineMethod { POST, GET }

/**
 * By the same rule, BROWSER is 1 and PRIVATE_BROWSER is 2.
 */
enum class SearchApplicationName { BROWSER, PRIVATE_BROWSER }

/**
 * SMARTPHONE is 1, TABLET 2 and NONE 3; NONE is an entry of its own, not a null.
 */
enum class SearchDeviceType { SMARTPHONE, TABLET, NONE }

/**
 * GENERAL is 1 and UNKNOWN is 2; SearchEngineDefinition carries one through
 * FfiConverterTypeSearchEngineClassification.
 */
enum class SearchEngineClassification { GENERAL, UNKNOWN }

/**
 * Crosses as its name string, then an optional value, so a parameter may have a name with no
 * value.
 */
data class SearchUrlParam(val name: String, val value: String?)

/** A search engine's URL as configured: a missing part comes from the engine's defaults. */
data class JsonEngineUrl(
    val base: String?,
    val method: JsonEngineMethod?,
    val params: List<SearchUrlParam>?,
    val searchTermParamName: String?,
    val displayNameMap: Map<String, String>?,
    val isNewUntil: String?,
    val excludePartnerCodeFromTelemetry: Boolean,
    val acceptedContentTypes: List<String>?,
)

/**
 * Each URL kind is optional on its own; one engine may set search and leave suggestions, trending,
 * searchForm and visualSearch null.
 */
data class JsonEngineUrls(
    val search: JsonEngineUrl?,
    val suggestions: JsonEngineUrl?,
    val trending: JsonEngineUrl?,
    val searchForm: JsonEngineUrl?,
    val visualSearch: JsonEngineUrl?,
)

/** A search engine's URL once the configuration is applied. */
data class SearchEngineUrl(
    val base: String,
    val method: String,
    val params: List<SearchUrlParam>,
    val searchTermParamName: String?,
)

/**
 * search is required and suggestions is optional; orderHint is an optional unsigned 32-bit value
 * (UInt).
 */
data class SearchEngineDefinition(
    val identifier: String,
    val name: String,
    val classification: SearchEngineClassification,
    val orderHint: UInt?,
    val search: SearchEngineUrl,
    val suggestions: SearchEngineUrl?,
)

/** The engines for this application and region, and its default engines. */
data class RefinedSearchConfig(
    val engines: List<SearchEngineDefinition>,
    val appDefaultEngineId: String?,
    val appPrivateDefaultEngineId: String?,
)

/**
 * A failure from the search library; Other's message is "reason=" plus its reason.
 */
sealed class SearchApiException(message: String) : Exception(message) {
    class Other(val reason: String) : SearchApiException("reason=$reason")
}

object FfiConverterTypeSearchUrlParam : FfiConverterRustBuffer<SearchUrlParam> {
    override fun read(buf: ByteBuffer) = SearchUrlParam(FfiConverterString.INSTANCE.read(buf), FfiConverterOptionalString.INSTANCE.read(buf))
    /**
     * Example: name "q" with a null value bounds to 4 + 3 + 1 = 8 bytes; value "x" instead adds 4
     * + 3 more, giving 15.
     */
    override fun allocationSize(value: SearchUrlParam) =
        FfiConverterString.INSTANCE.allocationSize(value.name) + FfiConverterOptionalString.INSTANCE.allocationSize(value.value)

    override fun write(value: SearchUrlParam, buf: ByteBuffer) {
        FfiConverterString.INSTANCE.write(value.name, buf)
        FfiConverterOptionalString.INSTANCE.write(value.value, buf)
    }
}

object FfiConverterTypeSearchEngineUrl : FfiConverterRustBuffer<SearchEngineUrl> {
    /**
     * Field order is base, method, params, searchTermParamName; method here is a plain String,
     * unlike JsonEngineUrl's JsonEngineMethod enum.
     */
    override fun read(buf: ByteBuffer) = SearchEngineUrl(
        FfiConverterString.INSTANCE.read(buf),
        FfiConverterString.INSTANCE.read(buf),
        FfiConverterSequenceTypeSearchUrlParam.INSTANCE.read(buf),
        FfiConverterOptionalString.INSTANCE.read(buf),
    )

    override fun allocationSize(value: SearchEngineUrl) = FfiConverterString.INSTANCE.allocationSize(value.base) +
        FfiConverterString.INSTANCE.allocationSize(value.method) +
        FfiConverterSequenceTypeSearchUrlParam.INSTANCE.allocationSize(value.params) +
        FfiConverterOptionalString.INSTANCE.allocationSize(value.searchTermParamName)

    override fun write(value: SearchEngineUrl, buf: ByteBuffer) {
        FfiConverterString.INSTANCE.write(value.base, buf)
        FfiConverterString.INSTANCE.write(value.method, buf)
        FfiConverterSequenceTypeSearchUrlParam.INSTANCE.write(value.params, buf)
        FfiConverterOptionalString.INSTANCE.write(value.searchTermParamName, buf)
    }
}

object FfiConverterTypeSearchEngineDefinition : FfiConverterRustBuffer<SearchEngineDefinition> {
    /**
     * Field order is identifier, name, classification, orderHint, search, suggestions; read,
     * allocationSize and write must all keep it.
     */
    override fun read(buf: ByteBuffer) = SearchEngineDefinition(
        FfiConverterString.INSTANCE.read(buf),
        FfiConverterString.INSTANCE.read(buf),
        FfiConverterTypeSearchEngineClassification.INSTANCE.read(buf),
        FfiConverterOptionalUInt.INSTANCE.read(buf),
        FfiConverterTypeSearchEngineUrl.read(buf),
        FfiConverterOptionalTypeSearchEngineUrl.INSTANCE.read(buf),
    )

    /**
     * search always adds its full bound, while suggestions adds only 1 tag byte when null.
     */
    override fun allocationSize(value: SearchEngineDefinition) = FfiConverterString.INSTANCE.allocationSize(value.identifier) +
        FfiConverterString.INSTANCE.allocationSize(value.name) +
        FfiConverterTypeSearchEngineClassification.INSTANCE.allocationSize(value.classification) +
        FfiConverterOptionalUInt.INSTANCE.allocationSize(value.orderHint) +
        FfiConverterTypeSearchEngineUrl.allocationSize(value.search) +
        FfiConverterOptionalTypeSearchEngineUrl.INSTANCE.allocationSize(value.suggestions)

    override fun write(value: SearchEngineDefinition, buf: ByteBuffer) {
        FfiConverterString.INSTANCE.write(value.identifier, buf)
        FfiConverterString.INSTANCE.write(value.name, buf)
        FfiConverterTypeSearchEngineClassification.INSTANCE.write(value.classification, buf)
        FfiConverterOptionalUInt.INSTANCE.write(value.orderHint, buf)
        FfiConverterTypeSearchEngineUrl.write(value.search, buf)
        FfiConverterOptionalTypeSearchEngineUrl.INSTANCE.write(value.suggestions, buf)
    }
}

/** A tag byte, 0 for null and 1 for present, then the list. */
object FfiConverterOptionalSequenceString : FfiConverterRustBuffer<List<String>?> {
    /**
     * Any non-zero tag counts as present, so only a 0 byte gives null; an empty list still takes
     * tag byte 1.
     */
    override fun read(buf: ByteBuffer) = if (buf.get().toInt() == 0) null else FfiConverterSequenceString.INSTANCE.read(buf)
    override fun allocationSize(value: List<String>?) =
        1L + (value?.let { FfiConverterSequenceString.INSTANCE.allocationSize(it) } ?: 0L)

    override fun write(value: List<String>?, buf: ByteBuffer) {
        buf.put(if (value == null) 0 else 1)
        value?.let { FfiConverterSequenceString.INSTANCE.write(it, buf) }
    }
}

/** A tag byte, 0 for null and 1 for present, then the list. */
object FfiConverterOptionalSequenceTypeSearchUrlParam : FfiConverterRustBuffer<List<SearchUrlParam>?> {
    /**
     * The same tag rule as FfiConverterOptionalSequenceString, around a list of SearchUrlParam.
     */
    override fun read(buf: ByteBuffer) = if (buf.get().toInt() == 0) null else FfiConverterSequenceTypeSearchUrlParam.INSTANCE.read(buf)
    override fun allocationSize(value: List<SearchUrlParam>?) =
        1L + (value?.let { FfiConverterSequenceTypeSearchUrlParam.INSTANCE.allocationSize(it) } ?: 0L)

    override fun write(value: List<SearchUrlParam>?, buf: ByteBuffer) {
        buf.put(if (value == null) 0 else 1)
        value?.let { FfiConverterSequenceTypeSearchUrlParam.INSTANCE.write(it, buf) }
    }
}

/** A tag byte, 0 for null and 1 for present, then a 4-byte entry count and each key and value. */
object FfiConverterOptionalMapStringString : FfiConverterRustBuffer<Map<String, String>?> {
    /**
     * The count is read once to build the range, and each entry reads a key, then a value. If a
     * key repeats, associate keeps the later value, so the map can end up smaller than the count.
     * A negative count gives an empty map.
     */
    override fun read(buf: ByteBuffer) = if (buf.get().toInt() == 0) null else (0 until buf.getInt()).associate {
        FfiConverterString.INSTANCE.read(buf) to FfiConverterString.INSTANCE.read(buf)
    }

    /**
     * Example: {"en": "Hi"} bounds to 1 + 4 + (4 + 6) + (4 + 6) = 25 bytes; null bounds to 1.
     */
    override fun allocationSize(value: Map<String, String>?) = 1L + (value?.let { map ->
        4L + map.entries.sumOf { FfiConverterString.INSTANCE.allocationSize(it.key) + FfiConverterString.INSTANCE.allocationSize(it.value) }
    } ?: 0L)

    override fun write(value: Map<String, String>?, buf: ByteBuffer) {
        buf.put(if (value == null) 0 else 1)
        value?.let { map ->
            buf.putInt(map.size)
            // Entries go out in the map's iteration order; read rebuilds them with associate,
            // which keeps that order.
            map.forEach { (key, text) ->
                FfiConverterString.INSTANCE.write(key, buf)
                FfiConverterString.INSTANCE.write(text, buf)
            }
        }
    }
}
