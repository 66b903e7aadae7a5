package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchRequest
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchResponse
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoHeader
import java.util.concurrent.TimeUnit
import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.MutableHeaders
import mozilla.components.concept.fetch.Request
import mozilla.components.lib.fetch.httpurlconnection.HttpURLConnectionClient

/** Fetches what Dart asks for through the components' HTTP client. */
class GeckoFetchApiImpl : GeckoFetchApi {
  private val client: Client = HttpURLConnectionClient()

  override fun fetch(request: GeckoFetchRequest): GeckoFetchResponse = fetch(request.toFetchRequest())

  /** Sends the request and reads the whole answer. */
  fun fetch(request: Request): GeckoFetchResponse = client.fetch(request).use { response ->
    GeckoFetchResponse(
      response.url,
      response.status.toLong(),
      response.headers.map { GeckoHeader(it.name, it.value) },
      response.body.useStream { it.readBytes() },
    )
  }
}

/** The request in the client's terms; the enums map by position, as Dart's do. */
private fun GeckoFetchRequest.toFetchRequest(): Request = Request(
  url,
  Request.Method.entries[method.ordinal],
  MutableHeaders().apply { headers.forEach { append(it!!.key, it.value) } },
  connectTimeoutMillis?.let { it to TimeUnit.MILLISECONDS },
  readTimeoutMillis?.let { it to TimeUnit.MILLISECONDS },
  body?.let { Request.Body(it.byteInputStream()) },
  Request.Redirect.entries[redirect.ordinal],
  Request.CookiePolicy.entries[cookiePolicy.ordinal],
  useCaches,
  private,
  useOhttp,
).also {
  it.referrerUrl = referrerUrl
  it.conservative = conservative
}
