package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoBookmarksApiImpl
import io.flutter.plugin.common.BinaryMessenger

/**
 * The bookmarks API. What its replies carry is known (ReplyCallback 25 to 28 and its fallback),
 * but none of its methods, so no channel is set up yet.
 */
interface GeckoBookmarksApi {
    companion object {
        fun setUp(binaryMessenger: BinaryMessenger, impl: GeckoBookmarksApiImpl) = Unit
    }
}
