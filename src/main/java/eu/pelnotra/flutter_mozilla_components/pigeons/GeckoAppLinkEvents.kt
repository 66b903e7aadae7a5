package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BinaryMessenger

/** Sends app link events to Flutter; it sends no event yet. */
class GeckoAppLinkEvents(@JvmField val binaryMessenger: BinaryMessenger)
