package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoTabsApi

/** The tabs API; nothing here shows one of its methods yet. */
class GeckoTabsApiImpl : GeckoTabsApi
