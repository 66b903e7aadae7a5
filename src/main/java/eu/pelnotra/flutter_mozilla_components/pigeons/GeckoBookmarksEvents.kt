package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BinaryMessenger

/** Sends bookmark events to Flutter; the commit shows no event that it sends yet. */
class GeckoBookmarksEvents(@JvmField val binaryMessenger: BinaryMessenger)
