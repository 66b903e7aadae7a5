package eu.pelnotra.flutter_mozilla_components.components

import eu.pelnotra.flutter_mozilla_components.api.ReaderViewEventsImpl
import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderViewEvents

/** The receivers of the events that Dart sends to the browser components. */
class Events {
    /** Registered on the messenger by GeckoBrowserApiImpl.setupGeckoEngine. */
    val readerViewEvents: ReaderViewEvents = ReaderViewEventsImpl()
}
