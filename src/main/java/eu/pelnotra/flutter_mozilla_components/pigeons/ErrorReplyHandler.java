/*
 * Turns the reply to one message sent over a BasicMessageChannel into an outcome for a Kotlin
 * callback. The channel calls reply with the decoded answer, and classId picks a branch. Each
 * branch sorts the answer into one of three outcomes. A List of two or more items becomes a
 * failure that carries a FlutterError built from its leading items. A shorter List becomes a Unit
 * success. Anything that is not a List, null included, becomes a channel-error failure that names
 * channelName. The branches differ only in which FlutterError class they build and, for ids 5 to
 * 7, in a read of a layout class field after delivery.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;
import androidx.work.OperationKt$$ExternalSyntheticLambda0;

import eu.pelnotra.flutter_mozilla_components.widget.BackGestureFilterFrameLayout;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An instance is handed to BasicMessageChannel.send as the reply handler for one message. All of
 * its state is set in the constructor and is final, so reply always sees the same classId,
 * channelName and callback. Each run passes exactly one outcome to deliver, unless a check on the
 * list items throws first.
 */
public final class ErrorReplyHandler implements BasicMessageChannel.Reply {
    /**
     * Branch selector, read only by reply. Ids 0 to 27 build this package's FlutterError, and 5, 6
     * and 7 also read the layout field. Id 28 and every other int, negative ones included, reach
     * the branches that build the singbox FlutterError.
     */
    public final int classId;
    /**
     * Used only inside the channel-error message; the success path and the Dart-error path never
     * read it.
     */
    public final String channelName;
    /**
     * Raw Function1 that is never called here directly. It is passed to deliver together with
     * either Unit.INSTANCE for success or a Result.Failure that wraps a FlutterError.
     */
    public final Function1 callback;

    /**
     * The callback gets the outcome as a kotlin.Result. channelName is used only when building the
     * channel-error message.
     */
    public ErrorReplyHandler(Function1 callback, String channelName, int classId) {
        this.classId = classId;
        this.channelName = channelName;
        this.callback = callback;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.Reply
    public final void reply(Object result) {
        // Every case ends in return, so no case falls into the next one, and each path that does
        // not throw delivers exactly one of the three outcomes.
        switch (this.classId) {
            case 0:
                // The instanceof test runs first, and it also screens out a null reply, because
                // null is never an instance of List. Any reply that is not a List, such as a
                // String or a Map, skips to the channel-error delivery below.
                if (result instanceof List) {
                    List list = (List) result;
                    // An empty or one-element list is a success.
                    if (list.size() > 1) {
                        // Item 0 is the error code. The getClass() call on the next line works as
                        // a null check: a null code throws NullPointerException out of reply
                        // before deliver is reached.
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        // The cast throws ClassCastException if the code is not a String, for
                        // example an Integer. The message below is checked the same way.
                        String code = (String) rawCode;
                        // Item 1 is the human-readable message, null-checked and cast just like
                        // the code.
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        // Item 2 is the details. Unlike code and message, it is cast with no null
                        // check, so a null details slot stays null. Example: the reply ["bad-url",
                        // "Malformed", null] has size 3, so this builds FlutterError("bad-url",
                        // "Malformed", null), wraps it in Result.Failure and passes it to deliver
                        // along with callback.
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    // Reached for a List of size 0 or 1. Any single item is never read, so [true]
                    // and [] both give the same Unit success.
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                // Channel-error path. The code is the fixed string "channel-error" and the details
                // are an empty string, not null. The message comes from passing the two literal
                // pieces, with channelName between them, to concat.
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            // Cases 1 to 4 repeat case 0 step for step; the id changes nothing in the outcome.
            case 1:
                if (result instanceof List) {
                    List list = (List) result;
                    // Example for this shape: the reply ["timeout", "No answer", "tab 3"] has size
                    // 3 and becomes a failure whose details are "tab 3". The reply ["only-code"]
                    // has size 1 and becomes a Unit success.
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 2:
                if (result instanceof List) {
                    List list = (List) result;
                    // The test is size > 1, not size > 0, so a list holding only a code string
                    // still counts as success here.
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                // Details are "" on this path, while the Dart-error path can pass null. Code that
                // reads the details of a delivered FlutterError must accept both.
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 3:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        // Only null and non-String values are rejected, so an empty code or
                        // message string passes both checks and still produces a failure.
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 4:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        // A new FlutterError and a new Result.Failure are built for each failing
                        // reply; nothing is kept between calls.
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            // Cases 5, 6 and 7 are wrapped in braces because each declares a local named
            // layoutInit. Without a block of its own, a second declaration in the shared switch
            // body would clash with the first.
            case 5: {
                if (result instanceof List) {
                    List list = (List) result;
                    // Unlike case 0, there is no early return after the outcome is handed on.
                    // Control falls through to the layout field read for every List reply, whatever
                    // its size.
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        // This failure delivery does not return, so control goes on to the field
                        // read after the if-else.
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                    } else {
                        // Success for a List of size 0 or 1, the same as in case 0.
                        TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    }
                    // Reading the field makes sure the layout class is initialised.
                    int layoutInit = BackGestureFilterFrameLayout.$r8$clinit;
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                // The non-List path reads the field too. For ids 5 to 7, every path that does not
                // throw reads it after deliver returns. The local only holds the value read and is
                // not used afterwards.
                int layoutInit = BackGestureFilterFrameLayout.$r8$clinit;
                return;
            }
            // Same steps as case 5: the outcome is delivered first, then the layout field is read
            // on every path.
            case 6: {
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    }
                    // The read comes after deliver, so it cannot change which outcome is passed on
                    // for the callback.
                    int layoutInit = BackGestureFilterFrameLayout.$r8$clinit;
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                int layoutInit = BackGestureFilterFrameLayout.$r8$clinit;
                return;
            }
            // Last of the three ids that add the field read; every id after it returns straight
            // after delivering.
            case 7: {
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    }
                    int layoutInit = BackGestureFilterFrameLayout.$r8$clinit;
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                int layoutInit = BackGestureFilterFrameLayout.$r8$clinit;
                return;
            }
            // Cases 8 to 27 drop the field read and return right after deliver, exactly like case
            // 0.
            case 8:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 9:
                if (result instanceof List) {
                    List list = (List) result;
                    // A list with more than three items is read the same way; items after index 2
                    // are ignored.
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    // Unit.INSTANCE is the single shared Unit value, and it is passed as is, not
                    // wrapped in a Result object.
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 10:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                // Example: a reply of the Integer 0 is not null, yet it is not a List either, so
                // it lands here.
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 11:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                // The code and details here are fixed, so between channels only the message text
                // differs.
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 12:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                // Whichever branch runs, callback is passed to deliver, not invoked here. When and
                // how it runs depends on deliver.
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 13:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 14:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        // Details must be a String or null. A Map or a List in slot 2 throws
                        // ClassCastException at this cast, after code and message have already
                        // passed their checks.
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 15:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 16:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 17:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    // Success never looks inside the list, so a one-item list that holds null is
                    // also a success.
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 18:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 19:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 20:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 21:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 22:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 23:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 24:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 25:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            case 26:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            // Last id that uses this package's FlutterError; the error class changes from 28 on.
            case 27:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            // Same shape rules as case 0, but the error comes from
            // eu.pelnotra.flutter_singbox_proxy.generated.FlutterError, not the FlutterError of
            // this package.
            case 28:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        // The singbox FlutterError gets the same three arguments in the same
                        // order, so code, message and details keep their places.
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new eu.pelnotra.flutter_singbox_proxy.generated.FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new eu.pelnotra.flutter_singbox_proxy.generated.FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
            // Any classId not listed, such as 29 or -1, lands here and behaves exactly like case
            // 28.
            default:
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        Object rawCode = list.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = list.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new eu.pelnotra.flutter_singbox_proxy.generated.FlutterError(code, message, (String) list.get(2))), callback);
                        return;
                    }
                    TableInfo$$ExternalSyntheticOutline0.deliver(Unit.INSTANCE, callback);
                    return;
                }
                // Even for an unlisted id, the channel-error message still carries channelName, so
                // the channel that failed can be told apart from the others.
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new eu.pelnotra.flutter_singbox_proxy.generated.FlutterError("channel-error", OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", this.channelName, "'."), "")), callback);
                return;
        }
    }
}
