package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSuggestionApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSuggestionEvents

/** The suggestions API, which answers Dart through [suggestionEvents]; nothing here shows one of its methods yet. */
class GeckoSuggestionApiImpl(@JvmField val suggestionEvents: GeckoSuggestionEvents) : GeckoSuggestionApi
