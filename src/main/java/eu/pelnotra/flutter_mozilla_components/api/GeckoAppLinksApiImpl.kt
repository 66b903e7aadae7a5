package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.ProfileContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app links API's side of the profile: its context, and the scope that the calls run in. */
class GeckoAppLinksApiImpl(val context: ProfileContext) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
