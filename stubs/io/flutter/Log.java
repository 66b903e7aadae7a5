// Stand-in for Flutter's Log class (host: the Flutter engine is not part of this build). In the
// shrunk build it also holds getCodec(), the app's own: the codec of GeckoStateEvents.
package io.flutter;

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents;

import io.flutter.plugin.common.MessageCodec;

/** Flutter's log helper; here only what the app calls. */
public final class Log {
    private Log() {
    }

    /** The codec of the browser state events. */
    public static MessageCodec getCodec() {
        return (MessageCodec) GeckoStateEvents.codec$delegate.getValue();
    }
}
