package eu.pelnotra.flutter_mozilla_components.pigeons

/** HTTP method of a fetch; the ordinals are those that the fetch handler maps. */
enum class GeckoFetchMethod(val raw: Int) {
  GET(0),
  HEAD(1),
  POST(2),
  PUT(3),
  DELETE(4),
  CONNECT(5),
  OPTIONS(6),
  TRACE(7)
}

/** Whether a fetch follows redirects. */
enum class GeckoFetchRedirect(val raw: Int) {
  FOLLOW(0),
  MANUAL(1)
}

/** Whether a fetch sends and stores cookies. */
enum class GeckoFetchCookiePolicy(val raw: Int) {
  INCLUDE(0),
  OMIT(1)
}

/** A request of the fetch API, with the fields that the fetch handler reads. */
data class GeckoFetchRequest(
  val url: String,
  val method: GeckoFetchMethod,
  val headers: List<GeckoHeader?>,
  val connectTimeoutMillis: Long?,
  val readTimeoutMillis: Long?,
  val body: String?,
  val redirect: GeckoFetchRedirect,
  val cookiePolicy: GeckoFetchCookiePolicy,
  val useCaches: Boolean,
  val private: Boolean,
  val useOhttp: Boolean,
  val referrerUrl: String?,
  val conservative: Boolean
) {
  companion object {
    @JvmStatic
    fun fromList(list: List<Any?>): GeckoFetchRequest {
      @Suppress("UNCHECKED_CAST")
      return GeckoFetchRequest(
        list[0] as String,
        list[1] as GeckoFetchMethod,
        list[2] as List<GeckoHeader?>,
        list[3] as Long?,
        list[4] as Long?,
        list[5] as String?,
        list[6] as GeckoFetchRedirect,
        list[7] as GeckoFetchCookiePolicy,
        list[8] as Boolean,
        list[9] as Boolean,
        list[10] as Boolean,
        list[11] as String?,
        list[12] as Boolean
      )
    }
  }

  fun toList(): List<Any?> = listOf(
    url, method, headers, connectTimeoutMillis, readTimeoutMillis, body, redirect, cookiePolicy,
    useCaches, private, useOhttp, referrerUrl, conservative
  )
}

/** The answer of the fetch API: the final URL (after redirects), the status, the headers and the body. */
class GeckoFetchResponse(
  val url: String,
  val status: Long,
  val headers: List<GeckoHeader?>,
  val body: ByteArray?
) {
  companion object {
    @JvmStatic
    fun fromList(list: List<Any?>): GeckoFetchResponse {
      @Suppress("UNCHECKED_CAST")
      return GeckoFetchResponse(list[0] as String, list[1] as Long, list[2] as List<GeckoHeader?>, list[3] as ByteArray?)
    }
  }

  fun toList(): List<Any?> = listOf(url, status, headers, body)
}
