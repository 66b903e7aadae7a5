// Stand-in for the Flutter engine's RestorationChannel$1 as it stands in the shrunk build (host: the
// Flutter engine is not part of this build): the type of the result that the engine hands to a
// method call handler, which the file picker wraps.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.MethodChannel;

/** The result of a method call, as the engine hands it to a handler. */
public interface RestorationChannel$1 extends MethodChannel.Result {
}
