package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BinaryMessenger

/** Sends bookmark events to Flutter; it sends no event yet. */
class GeckoBookmarksEvents(@JvmField val binaryMessenger: BinaryMessenger)
