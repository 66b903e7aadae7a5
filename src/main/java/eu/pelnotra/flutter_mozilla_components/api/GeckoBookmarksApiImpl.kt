package eu.pelnotra.flutter_mozilla_components.api

/** The bookmarks API; the commit shows none of its methods (see GeckoBookmarksApi). */
class GeckoBookmarksApiImpl
