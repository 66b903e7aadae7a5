/*
 * Reads the answer Flutter sends back on a channel and turns it into a result for the caller's
 * callback. A List reply with at most one element counts as success and delivers Unit. A longer
 * list is read as an error envelope. Any other reply is reported as a channel error that names the
 * channel. The four branches handle replies the same way and differ only in which package's
 * FlutterError class they build.
 */
package eu.pelnotra.flutter_tor.generated;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles a reply from Flutter on a Pigeon channel and hands its result to the callback; the error
 * type is chosen by classId.
 */
public final class TorLogApiReply implements BasicMessageChannel.Reply {
   /**
    * Ids 0 and 1, used by TorLogApi, build this package's FlutterError. Id 2 uses
    * simple_intent_receiver's class, and any other id uses speech_to_text_dialog's.
    */
   public final int classId;
   public final String channelName;
   public final Function1 callback;

   public TorLogApiReply(Function1 callback, String channelName, int classId) {
      this.classId = classId;
      this.channelName = channelName;
      this.callback = callback;
   }

   /** Hands the error to the callback as a failed kotlin.Result. */
   private void fail(Throwable error) {
      // The error is wrapped in Result.Failure, so the callback receives a failed Result instead
      // of an exception thrown on the reply thread.
      TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), callback);
   }

   @Override
   public final void reply(Object replyObj) {
        switch (classId) {
            case 0: {
                // A reply that is not a List, including null, takes the channel-error path below.
                if (replyObj instanceof List) {
                    List envelope = (List) replyObj;
                    // More than one element marks an error, read as code, message and details at
                    // indices 0 to 2. An empty or one-element list is a success.
                    if (envelope.size() > 1) {
                        // An error envelope needs at least three elements, and its first three
                        // must be Strings or null. Otherwise the get or the cast throws inside
                        // reply.
                        String code = (String) envelope.get(0);
                        String message = (String) envelope.get(1);
                        String details = (String) envelope.get(2);
                        fail(new FlutterError(code, message, details));
                    } else {
                        // A successful call carries no return value, so the callback always
                        // receives Unit.
                        TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    }
                } else {
                    // For example, on the onLogMessage channel the message reads "Unable to
                    // establish connection on channel:
                    // 'dev.flutter.pigeon.flutter_tor.TorLogApi.onLogMessage'." The details are
                    // empty.
                    String message = "Unable to establish connection on channel: '" + channelName + "'.";
                    fail(new FlutterError("channel-error", message, ""));
                }
                return;
            }
            case 1: {
                // Same handling as id 0. TorLogApi.onStatusChanged sends with this id.
                if (replyObj instanceof List) {
                    List envelope = (List) replyObj;
                    if (envelope.size() > 1) {
                        String code = (String) envelope.get(0);
                        String message = (String) envelope.get(1);
                        String details = (String) envelope.get(2);
                        fail(new FlutterError(code, message, details));
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    }
                } else {
                    String message = "Unable to establish connection on channel: '" + channelName + "'.";
                    fail(new FlutterError("channel-error", message, ""));
                }
                return;
            }
            case 2: {
                if (replyObj instanceof List) {
                    List envelope = (List) replyObj;
                    if (envelope.size() > 1) {
                        String code = (String) envelope.get(0);
                        String message = (String) envelope.get(1);
                        String details = (String) envelope.get(2);
                        // Same envelope rules as above, but the error type comes from
                        // simple_intent_receiver's pigeons package.
                        fail(new eu.pelnotra.simple_intent_receiver.pigeons.FlutterError(code, message, details));
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    }
                } else {
                    String message = "Unable to establish connection on channel: '" + channelName + "'.";
                    fail(new eu.pelnotra.simple_intent_receiver.pigeons.FlutterError("channel-error", message, ""));
                }
                return;
            }
            // Reached by any id other than 0, 1 and 2. Errors here use speech_to_text_dialog's
            // FlutterError.
            default: {
                if (replyObj instanceof List) {
                    List envelope = (List) replyObj;
                    if (envelope.size() > 1) {
                        String code = (String) envelope.get(0);
                        String message = (String) envelope.get(1);
                        String details = (String) envelope.get(2);
                        fail(new eu.pelnotra.speech_to_text_dialog.pigeons.FlutterError(code, message, details));
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    }
                } else {
                    String message = "Unable to establish connection on channel: '" + channelName + "'.";
                    fail(new eu.pelnotra.speech_to_text_dialog.pigeons.FlutterError("channel-error", message, ""));
                }
                return;
            }
        }
   }
}
