package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchApiReplyHandler

/** Hands the engine's failure to clear site data (RecomposerExternalSyntheticLambda6 13) to [callback]. */
class GeckoDeleteBrowsingDataControllerImplDeleteCookiesAndSiteDataExternalSyntheticLambda2(
    private val callback: GeckoFetchApiReplyHandler,
    @Suppress("UNUSED_PARAMETER") classId: Int,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = callback(Result.failure(error))
}
