package eu.pelnotra.flutter_mozilla_components.api

/** The bookmarks API; it has no methods yet (see GeckoBookmarksApi). */
class GeckoBookmarksApiImpl
