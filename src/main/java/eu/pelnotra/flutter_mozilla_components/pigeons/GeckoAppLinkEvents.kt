package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BinaryMessenger

/** Sends app link events to Flutter; the commit shows no event that it sends yet. */
class GeckoAppLinkEvents(@JvmField val binaryMessenger: BinaryMessenger)
