package eu.pelnotra.flutter_tor.generated;

import androidx.work.impl.model.WorkSpecDao_Impl$$ExternalSyntheticLambda8;

import io.flutter.plugin.common.BasicMessageChannel$Reply;

import java.util.List;

/** Handles a reply from Flutter on a Pigeon channel; the error type is chosen by classId. */
public final class TorLogApiReply implements BasicMessageChannel$Reply {
   /**
    * Selects the FlutterError type: 0 and 1 use this package's type, 2 the simple_intent_receiver
    * type, and any other value the speech_to_text_dialog type.
    */
   public final int classId;
   public final String channelName;

   public TorLogApiReply(WorkSpecDao_Impl$$ExternalSyntheticLambda8 callback, String channelName, int classId) {
      this.classId = classId;
      this.channelName = channelName;
   }

   @Override
   public final void reply(Object replyObj) {
        // All branches follow one reply protocol and differ only in the error class they build.
        switch (classId) {
            case 0: {
                // A List reply is an envelope; anything else, including null, means no Dart
                // handler answered.
                if (replyObj instanceof List) {
                    List it = (List) replyObj;
                    // More than one element marks an error, read as code, message and details at
                    // indices 0 to 2. An empty or one-element list is a success and nothing is
                    // done.
                    if (it.size() > 1) {
                        // Each element must be a String or null, or the cast throws
                        // ClassCastException.
                        String code = (String) it.get(0);
                        String message = (String) it.get(1);
                        String details = (String) it.get(2);
                        new FlutterError(code, message, details);
                    }
                } else {
                    // Example: for channel "a.b" the message reads "Unable to establish connection
                    // on channel: 'a.b'.".
                    String message = "Unable to establish connection on channel: '" + channelName + "'.";
                    new FlutterError("channel-error", message, "");
                }
                return;
            }
            case 1: {
                if (replyObj instanceof List) {
                    List it = (List) replyObj;
                    if (it.size() > 1) {
                        String code = (String) it.get(0);
                        String message = (String) it.get(1);
                        String details = (String) it.get(2);
                        new FlutterError(code, message, details);
                    }
                } else {
                    String message = "Unable to establish connection on channel: '" + channelName + "'.";
                    new FlutterError("channel-error", message, "");
                }
                return;
            }
            case 2: {
                if (replyObj instanceof List) {
                    List it = (List) replyObj;
                    if (it.size() > 1) {
                        String code = (String) it.get(0);
                        String message = (String) it.get(1);
                        String details = (String) it.get(2);
                        new eu.pelnotra.simple_intent_receiver.pigeons.FlutterError(code, message, details);
                    }
                } else {
                    String message = "Unable to establish connection on channel: '" + channelName + "'.";
                    new eu.pelnotra.simple_intent_receiver.pigeons.FlutterError("channel-error", message, "");
                }
                return;
            }
            default: {
                if (replyObj instanceof List) {
                    List it = (List) replyObj;
                    if (it.size() > 1) {
                        String code = (String) it.get(0);
                        String message = (String) it.get(1);
                        String details = (String) it.get(2);
                        new eu.pelnotra.speech_to_text_dialog.pigeons.FlutterError(code, message, details);
                    }
                } else {
                    String message = "Unable to establish connection on channel: '" + channelName + "'.";
                    new eu.pelnotra.speech_to_text_dialog.pigeons.FlutterError("channel-error", message, "");
                }
                return;
            }
        }
   }
}
