package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoContainerProxyApi

/**
 * The container proxy API (`kotlin.time.Duration$Companion(4)` in the shrunk build, a name of the
 * standard library's); nothing here shows one of its methods yet.
 */
class GeckoContainerProxyApiImpl : GeckoContainerProxyApi
