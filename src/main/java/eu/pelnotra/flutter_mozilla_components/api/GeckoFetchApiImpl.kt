package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchResponse
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.Request
import mozilla.components.lib.fetch.httpurlconnection.HttpURLConnectionClient

/** Fetches what Dart asks for through the components' HTTP client. */
class GeckoFetchApiImpl {
  companion object {
    /** Runs the fetches that Dart asks for, off the main thread; one failing fetch does not cancel the others. */
    val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
  }

  private val client: Client = HttpURLConnectionClient()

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
