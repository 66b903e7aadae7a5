/*
 * Serves two callback roles in one class. As a BasicMessageChannel reply, it reads the Dart side's
 * answer to a GeckoAddonEvents send. It hands the caller's function either Unit or a
 * Result.Failure wrapping a FlutterError, with classId choosing a switch branch. Every branch,
 * default included, does the same work. As a GeckoResult consumer built by the storage
 * constructor, it filters content permissions down to tracking-protection exceptions for one
 * origin and passes that list to the function.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;
import androidx.work.OperationKt$$ExternalSyntheticLambda0;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import mozilla.components.browser.engine.gecko.GeckoTrackingProtectionExceptionStorage;
import mozilla.components.browser.engine.gecko.ext.GeckoContentPermissionsKt;
import mozilla.components.support.ktx.kotlin.StringKt;

import org.mozilla.geckoview.GeckoResult;
import org.mozilla.geckoview.GeckoSession;

/**
 * Each instance serves one send or one lookup; all fields are final, so the branch, callback and
 * channel or origin are fixed when it is made.
 */
public final class GeckoAddonEventsCallback implements BasicMessageChannel.Reply, GeckoResult.Consumer {
    /**
     * Senders in GeckoAddonEvents use 0, 1 and 2; the filtering constructor sets 19, which reaches
     * the default branch of reply.
     */
    public final int classId;
    /**
     * In reply it receives Unit or a Result.Failure through deliver; in accept it is invoked
     * directly with the filtered list.
     */
    public final Function1 function;
    // Channel name for reply callbacks; an origin when used as a permission filter (classId 19).
    public final String channelName;

    /**
     * This is the filtering constructor, so classId is fixed at 19. The storage argument is not
     * kept, and origin is what accept compares against.
     */
    public GeckoAddonEventsCallback(Function1 function, GeckoTrackingProtectionExceptionStorage storage, String origin) {
        this.classId = 19;
        this.function = function;
        this.channelName = origin;
    }

    // Passes on the tracking protection exceptions whose origin matches the stored one.
    @Override
    public void accept(Object value) {
        // The cast throws ClassCastException if the result is not a List, while a null result
        // passes the cast unchanged.
        Iterable iterable = (List)value;
        // A null result is treated as no permissions, so the function still runs, with an empty
        // list.
        Iterable items = iterable == null ? EmptyList.INSTANCE : iterable;
        // Matches are gathered into a fresh list in input order; the incoming list is only read.
        ArrayList list = new ArrayList();
        for (Object element : items) {
            // Every element must be a ContentPermission, or this cast throws ClassCastException
            // and the function is never called.
            GeckoSession.PermissionDelegate.ContentPermission permission = (GeckoSession.PermissionDelegate.ContentPermission) element;
            // Entries not flagged as excluded from tracking protection are dropped before their
            // uri is even read.
            if (GeckoContentPermissionsKt.isExcludedForTrackingProtection(permission)) {
                String uri = permission.uri;
                // getClass makes a null uri throw NullPointerException here rather than inside
                // getOrigin.
                uri.getClass();
                String origin = StringKt.getOrigin(uri);
                // If no origin can be taken from the uri, it becomes the empty string, so that
                // entry is kept only when the stored origin is also empty.
                if (origin == null) origin = "";
                // The test is exact string equality, with stripDefaultPort applied only to the
                // entry's origin, so the stored origin must already be in that stripped form to
                // match.
                if (StringKt.stripDefaultPort(origin).equals(this.channelName)) {
                    list.add(permission);
                }
            }
        }
        // The function is called once per accept, even when nothing matched, in which case it gets
        // an empty list.
        this.function.invoke(list);
    }

    @Override
    public void reply(Object value) {
        // Unit is the only success value ever delivered; whatever a successful reply carries is
        // never inspected.
        Unit unit = Unit.INSTANCE;
        // Every branch, default included, runs identical steps, so changing one reply rule means
        // changing all nineteen blocks alike.
        switch (classId) {
            // classId 0 is the tag onRemoveWebExtensionAction gives its reply.
            case 0:
                // Anything that is not a List, including a null reply, is reported through the
                // channel-error path below.
                if (value instanceof List) {
                    List list = (List) value;
                    // Two or more entries are read as an error and zero or one as success: an
                    // empty list delivers Unit, while ["E1", "bad", null] yields
                    // FlutterError("E1", "bad", null).
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        // Code and message must be non-null Strings: getClass throws
                        // NullPointerException on null, and the casts throw ClassCastException on
                        // other types.
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        // Details gets no null check, so a null in the third slot passes straight
                        // into the FlutterError.
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        // The error is wrapped in Result.Failure so the function sees a failed
                        // Result instead of a thrown exception.
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    // The message quotes the channel name given to the constructor, so a failed
                    // remove reports the full prefixed remove channel between single quotes.
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    // Channel errors always carry the code channel-error and empty details, unlike
                    // errors sent back from the other side, which carry their own code.
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            // classId 1 is the tag onUpsertWebExtensionAction gives its reply.
            case 1:
                if (value instanceof List) {
                    List list = (List) value;
                    // Same threshold as case 0: a one-entry list, such as one holding a single
                    // value, still counts as success.
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        // The upsert send gets Unit here even though it sent a data object;
                        // nothing from the reply is passed back.
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            // classId 2 is the tag onUpdateWebExtensionIcon gives its reply.
            case 2:
                if (value instanceof List) {
                    List list = (List) value;
                    // The icon send's reply is judged only by its length, so a large answer list
                    // of three or more entries is an error whatever it holds.
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    // A lost icon update surfaces only through this failure, so callers that
                    // ignore the Result never learn the icon was not delivered.
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            // Cases 3 through 17 repeat case 0 step for step, so a reply under any of these ids
            // behaves exactly like a remove-action reply.
            case 3:
                if (value instanceof List) {
                    List list = (List) value;
                    // Worked case: ["denied", "no permission", "extra"] has size 3, passes this
                    // test, and becomes FlutterError("denied", "no permission", "extra").
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    // The channel name here is whatever the reply constructor received, so passing
                    // the wrong name there makes this message point at the wrong channel.
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                // Returning here keeps the switch from falling through; without it control would
                // run the next case and deliver a second time.
                return;
            case 4:
                if (value instanceof List) {
                    List list = (List) value;
                    // A one-entry list such as [null] is success here too, since only its size is
                    // examined.
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        // Unlike code and message, details is cast without a getClass check, so
                        // null is accepted.
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        // The Unit fetched once before the switch is the value passed on success
                        // in every branch.
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            case 5:
                if (value instanceof List) {
                    List list = (List) value;
                    // The test counts entries, not content: ["x", "y", "z"] is an error even if
                    // the other side meant it as data.
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    // Building a new FlutterError per call means each failure Result holds its own
                    // error object, never a shared one.
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            case 6:
                if (value instanceof List) {
                    List list = (List) value;
                    // The error form is positional, code then message then details, matching the
                    // order FlutterError's constructor takes them.
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            case 7:
                if (value instanceof List) {
                    List list = (List) value;
                    // Size 0 and size 1 take the same success path, so the function cannot tell an
                    // empty reply from a one-value reply.
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    // A non-List reply still delivers exactly once, so a caller waiting on the
                    // function is never left without an answer.
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            case 8:
                if (value instanceof List) {
                    List list = (List) value;
                    // Both the error and success paths below end in deliver with this instance's
                    // function, so the callback and its branch always travel together.
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    // The quoting places single quotes around the name, so a name with a suffix
                    // reads, for example, as '...onRemoveWebExtensionAction.x'.
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            case 9:
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            case 10:
                if (value instanceof List) {
                    List list = (List) value;
                    // The error branch reads the first three entries only; any entries past index
                    // 2 are ignored.
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                // Each case ends with its own return, so the switch never reaches the code after
                // it.
                return;
            case 11:
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            case 12:
                if (value instanceof List) {
                    List list = (List) value;
                    // An error list whose first entry is not a String throws ClassCastException
                    // here instead of reaching the function.
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    // No exception escapes on a channel failure; it becomes a failed Result like
                    // any other error.
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            case 13:
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            case 14:
                if (value instanceof List) {
                    List list = (List) value;
                    // This id gets the same three-entry error reading as the send-specific ids
                    // above.
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            case 15:
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    // The empty details string here differs from a null details, which only an
                    // error sent from the other side can produce.
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            case 16:
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            case 17:
                if (value instanceof List) {
                    List list = (List) value;
                    // A reply of ["code", "message"] passes the size test, so this branch goes on
                    // to read code, message and the third entry.
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                return;
            // classId 19 from the filtering constructor lands here, as would any id above 17, and
            // it behaves like the numbered cases.
            default:
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        Object codeObj = list.get(0);
                        codeObj.getClass();
                        String code = (String) codeObj;
                        Object messageObj = list.get(1);
                        messageObj.getClass();
                        String message = (String) messageObj;
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, message, details);
                        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                    } else {
                        TableInfo$$ExternalSyntheticOutline0.deliver(unit, function);
                    }
                } else {
                    // For a filter instance the quoted name would be its stored origin, because
                    // channelName holds the origin in that role.
                    String errorMessage = OperationKt$$ExternalSyntheticLambda0.concat("Unable to establish connection on channel: '", channelName, "'.");
                    FlutterError error = new FlutterError("channel-error", errorMessage, "");
                    TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), function);
                }
                // This return closes the last branch, so every path through reply makes exactly
                // one deliver call.
                return;
        }
    }

    /**
     * This is the reply constructor. classId selects the branch, and channelName is used in the
     * channel-error message.
     */
    public GeckoAddonEventsCallback(Function1 function, String channelName, int classId) {
        this.classId = classId;
        this.function = function;
        // GeckoAddonEvents passes the exact channel it sent on, suffix included, so the
        // channel-error text names that same channel.
        this.channelName = channelName;
    }
}
