package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The sync API's side of the profile: its components, and the scope that the calls run in. */
class GeckoSyncApiImpl {
    val components: Components by lazy { requireNotNull(GlobalComponents._components) }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
