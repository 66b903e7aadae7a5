// Placeholder: only the members that the pigeons/ files call, so that they compile. Its own issue
// gives it its body; no channel reaches it before then.
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchRequest
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchResponse

class GeckoFetchApiImpl : GeckoFetchApi {
  override fun fetch(request: GeckoFetchRequest): GeckoFetchResponse = TODO("fetch")
}
