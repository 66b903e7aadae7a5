package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderViewEvents

/** Takes the reader view events that Dart sends; nothing here shows one of them yet. */
class ReaderViewEventsImpl : ReaderViewEvents
