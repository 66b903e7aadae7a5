/*
 * Sends the outcome of a finished call back over a Flutter message channel. invoke receives a
 * kotlin Result and uses ResultValues to split it into a success value and a throwable. It then
 * answers through the stored Reply. A failure becomes a three-entry list of code, message and
 * details. A success becomes a one-entry list whose entry is typed by classId, or is a lone null
 * for ids that send no payload. Both fields are set in the constructor, so the id and the reply
 * target are fixed before the call completes.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import android.util.Log;


import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

/**
 * Completion callback that turns a kotlin Result into the list sent back through reply. One
 * class covers every reply shape, chosen by classId.
 */
public final class GeckoMlApiReplyHandler implements Function1 {
    /**
     * Compared only in invoke's switch. Nothing here ties an id to a particular call, so the code
     * that builds the handler decides that pairing.
     */
    public final int classId;
    /**
     * Each branch of invoke calls this once, with either the error list or the success list, and
     * then returns. A second invoke on the same handler would send a second reply to this same
     * target.
     */
    public final BasicMessageChannel.Reply reply;

    /**
     * classId picks the reply shape and must match the completed call. A value outside 0 to
     * 28, negatives included, falls to the default branch, which casts the success value to
     * AutocompleteResult.
     */
    public GeckoMlApiReplyHandler(BasicMessageChannel.Reply reply, int classId) {
        this.classId = classId;
        this.reply = reply;
    }

    /**
     * Function1 is used raw, so the Result arrives as a plain Object. A Function1 must return a
     * value, so every branch returns Unit.INSTANCE after replying.
     */
    @Override
    public final Object invoke(Object input) {
        Unit unit = Unit.INSTANCE;
        // Starts as null on every call. The cases that copy into it do so only for a value that is
        // not a Result.Failure; in every other case the single reply entry stays null.
        Object successValue = null;
        // Declared once for all cases. Each branch assigns errorReply on its error path before
        // reading it, so it is never read unset.
        FlutterError flutterError;
        List errorReply;
        // Both fields are final, so every call on one handler uses the same id and reply target.
        // The error path is the same in every case; only the success payload differs. Cases 3, 5,
        // 6, 8, 10, 11, 14, 16, 17, 20, 21, 27 and 28 send a lone null on success, so whatever
        // value those calls produced is dropped and never reaches the caller.
        switch (classId) {
            case 0:
                // The success value, or null when the Result holds a failure.
                Object value2 = ResultValues.valueOf(input);
                // The throwable is tested first. When it is non-null, the branch sends an error
                // and ignores the value, so no success list is built.
                Throwable error = ResultValues.exceptionOf(input);
                if (error != null) {
                    // A FlutterError passes its own code, message and details through unchanged,
                    // so the receiving side sees exactly the fields the thrower set.
                    if (error instanceof FlutterError) {
                        flutterError = (FlutterError) error;
                        // listOf keeps null entries, so a FlutterError with null details still
                        // sends three entries, the last one null.
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        // Any other throwable is described by its class and text. For example, an
                        // IllegalStateException("boom") with no cause gives
                        // "IllegalStateException", then "java.lang.IllegalStateException: boom",
                        // then "Cause: null, Stacktrace: " followed by the text from
                        // Log.getStackTraceString.
                        errorReply = CollectionsKt.listOf(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
                    }
                    // In every case below, error lists hold three entries and success lists hold
                    // one, so the two outcomes can be told apart by size alone.
                    reply.reply(errorReply);
                } else {
                    // The cast checks only the runtime type. Null and a Result.Failure both give a
                    // list holding one null. An object that is not a List throws
                    // ClassCastException before any reply is sent.
                    reply.reply(CollectionsKt.listOf((List) (value2 instanceof Result.Failure ? null : value2)));
                }
                // Each case returns here, so control never falls through into the next label.
                return unit;
            // Same List payload and the same three-entry error handling as case 0.
            case 1:
                Object value3 = ResultValues.valueOf(input);
                // The throwable decides the outcome here too; a non-null throwable wins over any
                // value ResultValues returns.
                Throwable error2 = ResultValues.exceptionOf(input);
                if (error2 != null) {
                    if (error2 instanceof FlutterError) {
                        flutterError = (FlutterError) error2;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error2.getClass().getSimpleName(), error2.toString(), "Cause: " + error2.getCause() + ", Stacktrace: " + Log.getStackTraceString(error2));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((List) (value3 instanceof Result.Failure ? null : value3)));
                }
                return unit;
            // The success payload is a single HistoryMetadata, or null when the value is missing
            // or is a Result.Failure.
            case 2:
                Object value4 = ResultValues.valueOf(input);
                Throwable error3 = ResultValues.exceptionOf(input);
                if (error3 != null) {
                    if (error3 instanceof FlutterError) {
                        flutterError = (FlutterError) error3;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error3.getClass().getSimpleName(), error3.toString(), "Cause: " + error3.getCause() + ", Stacktrace: " + Log.getStackTraceString(error3));
                    }
                    reply.reply(errorReply);
                } else {
                    // Because of the HistoryMetadata cast, a Result that unexpectedly holds a List
                    // would throw here instead of replying.
                    reply.reply(CollectionsKt.listOf((HistoryMetadata) (value4 instanceof Result.Failure ? null : value4)));
                }
                return unit;
            // Success sends a list of one null whatever the Result holds; only the error path
            // depends on the input.
            case 3:
                Object value5 = ResultValues.valueOf(input);
                Throwable error4 = ResultValues.exceptionOf(input);
                if (error4 != null) {
                    if (error4 instanceof FlutterError) {
                        flutterError = (FlutterError) error4;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error4.getClass().getSimpleName(), error4.toString(), "Cause: " + error4.getCause() + ", Stacktrace: " + Log.getStackTraceString(error4));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Object) null));
                }
                return unit;
            // This case copies a value into successValue only when it is not a Result.Failure, and
            // then casts it. The reply is the same as with the ternary used in case 0.
            case 4:
                Object value6 = ResultValues.valueOf(input);
                Throwable error5 = ResultValues.exceptionOf(input);
                if (error5 != null) {
                    if (error5 instanceof FlutterError) {
                        flutterError = (FlutterError) error5;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error5.getClass().getSimpleName(), error5.toString(), "Cause: " + error5.getCause() + ", Stacktrace: " + Log.getStackTraceString(error5));
                    }
                    reply.reply(errorReply);
                } else {
                    // A Result.Failure leaves successValue null, so the reply is a list of one
                    // null, not a list holding the failure object.
                    if (!(value6 instanceof Result.Failure)) {
                        successValue = value6;
                    }
                    // Raw List cast: element types are not checked, so the list's contents go to
                    // reply as they are.
                    reply.reply(CollectionsKt.listOf((List) successValue));
                }
                return unit;
            // Sends no payload, like case 3: a lone null on success, three entries on failure.
            case 5:
                Object value7 = ResultValues.valueOf(input);
                Throwable error6 = ResultValues.exceptionOf(input);
                if (error6 != null) {
                    if (error6 instanceof FlutterError) {
                        flutterError = (FlutterError) error6;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error6.getClass().getSimpleName(), error6.toString(), "Cause: " + error6.getCause() + ", Stacktrace: " + Log.getStackTraceString(error6));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Object) null));
                }
                return unit;
            // Also sends no payload. Its error replies use the same three-entry form as every
            // other case.
            case 6:
                Object value8 = ResultValues.valueOf(input);
                Throwable error7 = ResultValues.exceptionOf(input);
                if (error7 != null) {
                    if (error7 instanceof FlutterError) {
                        flutterError = (FlutterError) error7;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error7.getClass().getSimpleName(), error7.toString(), "Cause: " + error7.getCause() + ", Stacktrace: " + Log.getStackTraceString(error7));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Object) null));
                }
                return unit;
            // The payload is a single IconResult. A success value of any other class throws at the
            // cast below.
            case 7:
                Object value9 = ResultValues.valueOf(input);
                Throwable error8 = ResultValues.exceptionOf(input);
                if (error8 != null) {
                    if (error8 instanceof FlutterError) {
                        flutterError = (FlutterError) error8;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error8.getClass().getSimpleName(), error8.toString(), "Cause: " + error8.getCause() + ", Stacktrace: " + Log.getStackTraceString(error8));
                    }
                    reply.reply(errorReply);
                } else {
                    // Skipping a Result.Failure keeps the IconResult cast from meeting the failure
                    // object, which is not an IconResult.
                    if (!(value9 instanceof Result.Failure)) {
                        successValue = value9;
                    }
                    reply.reply(CollectionsKt.listOf((IconResult) successValue));
                }
                return unit;
            // No payload on success.
            case 8:
                Object value10 = ResultValues.valueOf(input);
                Throwable error9 = ResultValues.exceptionOf(input);
                if (error9 != null) {
                    if (error9 instanceof FlutterError) {
                        flutterError = (FlutterError) error9;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error9.getClass().getSimpleName(), error9.toString(), "Cause: " + error9.getCause() + ", Stacktrace: " + Log.getStackTraceString(error9));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Object) null));
                }
                return unit;
            // The payload is a String.
            case 9:
                Object value11 = ResultValues.valueOf(input);
                Throwable error10 = ResultValues.exceptionOf(input);
                if (error10 != null) {
                    if (error10 instanceof FlutterError) {
                        flutterError = (FlutterError) error10;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error10.getClass().getSimpleName(), error10.toString(), "Cause: " + error10.getCause() + ", Stacktrace: " + Log.getStackTraceString(error10));
                    }
                    reply.reply(errorReply);
                } else {
                    if (!(value11 instanceof Result.Failure)) {
                        successValue = value11;
                    }
                    // An empty string is sent as is and is distinct from the null sent when no
                    // value is present.
                    reply.reply(CollectionsKt.listOf((String) successValue));
                }
                return unit;
            // Cases 10 and 11 both reply with a lone null on success.
            case 10:
                Object value12 = ResultValues.valueOf(input);
                Throwable error11 = ResultValues.exceptionOf(input);
                if (error11 != null) {
                    if (error11 instanceof FlutterError) {
                        flutterError = (FlutterError) error11;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error11.getClass().getSimpleName(), error11.toString(), "Cause: " + error11.getCause() + ", Stacktrace: " + Log.getStackTraceString(error11));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Object) null));
                }
                return unit;
            case 11:
                Object value13 = ResultValues.valueOf(input);
                Throwable error12 = ResultValues.exceptionOf(input);
                if (error12 != null) {
                    if (error12 instanceof FlutterError) {
                        flutterError = (FlutterError) error12;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error12.getClass().getSimpleName(), error12.toString(), "Cause: " + error12.getCause() + ", Stacktrace: " + Log.getStackTraceString(error12));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Object) null));
                }
                return unit;
            // Map payload. The raw cast checks that the value is a Map but does not check its key
            // or value types.
            case 12:
                Object value14 = ResultValues.valueOf(input);
                Throwable error13 = ResultValues.exceptionOf(input);
                if (error13 != null) {
                    if (error13 instanceof FlutterError) {
                        flutterError = (FlutterError) error13;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error13.getClass().getSimpleName(), error13.toString(), "Cause: " + error13.getCause() + ", Stacktrace: " + Log.getStackTraceString(error13));
                    }
                    reply.reply(errorReply);
                } else {
                    if (!(value14 instanceof Result.Failure)) {
                        successValue = value14;
                    }
                    // The map is passed to reply as a single entry, not merged or flattened into
                    // the list.
                    reply.reply(CollectionsKt.listOf((Map) successValue));
                }
                return unit;
            // Same Map handling as case 12.
            case 13:
                Object value15 = ResultValues.valueOf(input);
                Throwable error14 = ResultValues.exceptionOf(input);
                if (error14 != null) {
                    if (error14 instanceof FlutterError) {
                        flutterError = (FlutterError) error14;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error14.getClass().getSimpleName(), error14.toString(), "Cause: " + error14.getCause() + ", Stacktrace: " + Log.getStackTraceString(error14));
                    }
                    reply.reply(errorReply);
                } else {
                    if (!(value15 instanceof Result.Failure)) {
                        successValue = value15;
                    }
                    reply.reply(CollectionsKt.listOf((Map) successValue));
                }
                return unit;
            // Sends no payload on success.
            case 14:
                Object value16 = ResultValues.valueOf(input);
                Throwable error15 = ResultValues.exceptionOf(input);
                if (error15 != null) {
                    if (error15 instanceof FlutterError) {
                        flutterError = (FlutterError) error15;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error15.getClass().getSimpleName(), error15.toString(), "Cause: " + error15.getCause() + ", Stacktrace: " + Log.getStackTraceString(error15));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Object) null));
                }
                return unit;
            // String payload, handled the same way as case 9.
            case 15:
                Object value17 = ResultValues.valueOf(input);
                Throwable error16 = ResultValues.exceptionOf(input);
                if (error16 != null) {
                    if (error16 instanceof FlutterError) {
                        flutterError = (FlutterError) error16;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error16.getClass().getSimpleName(), error16.toString(), "Cause: " + error16.getCause() + ", Stacktrace: " + Log.getStackTraceString(error16));
                    }
                    reply.reply(errorReply);
                } else {
                    if (!(value17 instanceof Result.Failure)) {
                        successValue = value17;
                    }
                    reply.reply(CollectionsKt.listOf((String) successValue));
                }
                return unit;
            // Cases 16 and 17 send no payload on success.
            case 16:
                Object value18 = ResultValues.valueOf(input);
                Throwable error17 = ResultValues.exceptionOf(input);
                if (error17 != null) {
                    if (error17 instanceof FlutterError) {
                        flutterError = (FlutterError) error17;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error17.getClass().getSimpleName(), error17.toString(), "Cause: " + error17.getCause() + ", Stacktrace: " + Log.getStackTraceString(error17));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Object) null));
                }
                return unit;
            case 17:
                Object value19 = ResultValues.valueOf(input);
                Throwable error18 = ResultValues.exceptionOf(input);
                if (error18 != null) {
                    if (error18 instanceof FlutterError) {
                        flutterError = (FlutterError) error18;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error18.getClass().getSimpleName(), error18.toString(), "Cause: " + error18.getCause() + ", Stacktrace: " + Log.getStackTraceString(error18));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Object) null));
                }
                return unit;
            case 18:
                Object value20 = ResultValues.valueOf(input);
                Throwable error19 = ResultValues.exceptionOf(input);
                if (error19 != null) {
                    if (error19 instanceof FlutterError) {
                        flutterError = (FlutterError) error19;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error19.getClass().getSimpleName(), error19.toString(), "Cause: " + error19.getCause() + ", Stacktrace: " + Log.getStackTraceString(error19));
                    }
                    reply.reply(errorReply);
                } else {
                    // Only non-Failure values are copied. A failure object would not pass the
                    // GeckoPushStatus cast, so this check turns it into null instead of an
                    // exception.
                    if (!(value20 instanceof Result.Failure)) {
                        successValue = value20;
                    }
                    // Expects a GeckoPushStatus or null.
                    reply.reply(CollectionsKt.listOf((GeckoPushStatus) successValue));
                }
                return unit;
            // List payload again; the cast is raw and does not check elements.
            case 19:
                Object value21 = ResultValues.valueOf(input);
                Throwable error20 = ResultValues.exceptionOf(input);
                if (error20 != null) {
                    if (error20 instanceof FlutterError) {
                        flutterError = (FlutterError) error20;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error20.getClass().getSimpleName(), error20.toString(), "Cause: " + error20.getCause() + ", Stacktrace: " + Log.getStackTraceString(error20));
                    }
                    reply.reply(errorReply);
                } else {
                    if (!(value21 instanceof Result.Failure)) {
                        successValue = value21;
                    }
                    reply.reply(CollectionsKt.listOf((List) successValue));
                }
                return unit;
            // Cases 20 and 21 reply with a lone null on success.
            case 20:
                Object value22 = ResultValues.valueOf(input);
                Throwable error21 = ResultValues.exceptionOf(input);
                if (error21 != null) {
                    if (error21 instanceof FlutterError) {
                        flutterError = (FlutterError) error21;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error21.getClass().getSimpleName(), error21.toString(), "Cause: " + error21.getCause() + ", Stacktrace: " + Log.getStackTraceString(error21));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Object) null));
                }
                return unit;
            case 21:
                Object value23 = ResultValues.valueOf(input);
                Throwable error22 = ResultValues.exceptionOf(input);
                if (error22 != null) {
                    if (error22 instanceof FlutterError) {
                        flutterError = (FlutterError) error22;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error22.getClass().getSimpleName(), error22.toString(), "Cause: " + error22.getCause() + ", Stacktrace: " + Log.getStackTraceString(error22));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Object) null));
                }
                return unit;
            // List payload, copied through successValue as in case 19.
            case 22:
                Object value24 = ResultValues.valueOf(input);
                Throwable error23 = ResultValues.exceptionOf(input);
                if (error23 != null) {
                    if (error23 instanceof FlutterError) {
                        flutterError = (FlutterError) error23;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error23.getClass().getSimpleName(), error23.toString(), "Cause: " + error23.getCause() + ", Stacktrace: " + Log.getStackTraceString(error23));
                    }
                    reply.reply(errorReply);
                } else {
                    if (!(value24 instanceof Result.Failure)) {
                        successValue = value24;
                    }
                    reply.reply(CollectionsKt.listOf((List) successValue));
                }
                return unit;
            // Boolean payload: true or false travels as the single entry. A missing value gives a
            // list holding null, not false.
            case 23:
                Object value25 = ResultValues.valueOf(input);
                Throwable error24 = ResultValues.exceptionOf(input);
                if (error24 != null) {
                    if (error24 instanceof FlutterError) {
                        flutterError = (FlutterError) error24;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error24.getClass().getSimpleName(), error24.toString(), "Cause: " + error24.getCause() + ", Stacktrace: " + Log.getStackTraceString(error24));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Boolean) (value25 instanceof Result.Failure ? null : value25)));
                }
                return unit;
            // Same Boolean handling as case 23.
            case 24:
                Object value26 = ResultValues.valueOf(input);
                Throwable error25 = ResultValues.exceptionOf(input);
                if (error25 != null) {
                    if (error25 instanceof FlutterError) {
                        flutterError = (FlutterError) error25;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error25.getClass().getSimpleName(), error25.toString(), "Cause: " + error25.getCause() + ", Stacktrace: " + Log.getStackTraceString(error25));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Boolean) (value26 instanceof Result.Failure ? null : value26)));
                }
                return unit;
            // Byte array payload, or null when there is no value.
            case 25:
                Object value27 = ResultValues.valueOf(input);
                Throwable error26 = ResultValues.exceptionOf(input);
                if (error26 != null) {
                    if (error26 instanceof FlutterError) {
                        flutterError = (FlutterError) error26;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error26.getClass().getSimpleName(), error26.toString(), "Cause: " + error26.getCause() + ", Stacktrace: " + Log.getStackTraceString(error26));
                    }
                    reply.reply(errorReply);
                } else {
                    if (!(value27 instanceof Result.Failure)) {
                        successValue = value27;
                    }
                    // The whole byte[] becomes one entry. listOf's single-element form takes it as
                    // T, and a primitive array cannot be spread as varargs of objects.
                    reply.reply(CollectionsKt.listOf((byte[]) successValue));
                }
                return unit;
            // The payload is one SitePermissions object, or null.
            case 26:
                Object value28 = ResultValues.valueOf(input);
                Throwable error27 = ResultValues.exceptionOf(input);
                if (error27 != null) {
                    if (error27 instanceof FlutterError) {
                        flutterError = (FlutterError) error27;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error27.getClass().getSimpleName(), error27.toString(), "Cause: " + error27.getCause() + ", Stacktrace: " + Log.getStackTraceString(error27));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((SitePermissions) (value28 instanceof Result.Failure ? null : value28)));
                }
                return unit;
            // Cases 27 and 28 send no payload on success.
            case 27:
                Object value29 = ResultValues.valueOf(input);
                Throwable error28 = ResultValues.exceptionOf(input);
                if (error28 != null) {
                    if (error28 instanceof FlutterError) {
                        flutterError = (FlutterError) error28;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error28.getClass().getSimpleName(), error28.toString(), "Cause: " + error28.getCause() + ", Stacktrace: " + Log.getStackTraceString(error28));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Object) null));
                }
                return unit;
            case 28:
                Object value30 = ResultValues.valueOf(input);
                Throwable error29 = ResultValues.exceptionOf(input);
                if (error29 != null) {
                    if (error29 instanceof FlutterError) {
                        flutterError = (FlutterError) error29;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error29.getClass().getSimpleName(), error29.toString(), "Cause: " + error29.getCause() + ", Stacktrace: " + Log.getStackTraceString(error29));
                    }
                    reply.reply(errorReply);
                } else {
                    reply.reply(CollectionsKt.listOf((Object) null));
                }
                return unit;
            default:
                Object value31 = ResultValues.valueOf(input);
                Throwable error30 = ResultValues.exceptionOf(input);
                // Error handling here is the same as in every numbered case, so even an unlisted
                // id reports failures in the usual three-entry form.
                if (error30 != null) {
                    if (error30 instanceof FlutterError) {
                        flutterError = (FlutterError) error30;
                        errorReply = CollectionsKt.listOf(flutterError.code, flutterError.message, flutterError.details);
                    } else {
                        errorReply = CollectionsKt.listOf(error30.getClass().getSimpleName(), error30.toString(), "Cause: " + error30.getCause() + ", Stacktrace: " + Log.getStackTraceString(error30));
                    }
                    reply.reply(errorReply);
                } else {
                    // Only the success path casts. A handler whose id does not match its call
                    // still replies normally on error, but throws ClassCastException here when the
                    // value is not an AutocompleteResult.
                    reply.reply(CollectionsKt.listOf((AutocompleteResult) (value31 instanceof Result.Failure ? null : value31)));
                }
                return unit;
        }
    }
}
