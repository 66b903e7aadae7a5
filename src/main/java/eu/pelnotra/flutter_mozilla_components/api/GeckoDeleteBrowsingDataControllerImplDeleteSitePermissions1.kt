package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchApiReplyHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The deletion of the site permissions as a coroutine body, which RecomposerExternalSyntheticLambda6
 * 14 launches: [callback] gets its outcome. The completion (null when launched) and the id (1) are
 * the shrunk build's coroutine plumbing.
 */
class GeckoDeleteBrowsingDataControllerImplDeleteSitePermissions1(
    private val controller: GeckoDeleteBrowsingDataControllerImpl,
    private val callback: GeckoFetchApiReplyHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = callback(runCatching { controller.deleteSitePermissions() })
}
