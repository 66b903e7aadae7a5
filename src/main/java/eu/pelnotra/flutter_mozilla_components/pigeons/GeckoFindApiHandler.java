/*
 * Serves find-in-page requests that arrive from Flutter on a message channel, with one handler
 * instance per call kind chosen by classId. Each message is a positional argument list. The
 * handler looks up the tab's engine session through GeckoFindApiImpl, then either drives
 * GeckoView's session finder or asks impl to clear matches. A call that completes is answered with
 * a one-element list holding null. Any exception thrown during the call is answered with a
 * three-element list instead, so the Dart side gets a reply either way.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.pelnotra.flutter_mozilla_components.api.GeckoFindApiImpl;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;
import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

import mozilla.components.browser.engine.gecko.GeckoEngineSession;
import mozilla.components.concept.engine.EngineSession;

import kotlin.collections.CollectionsKt;

/**
 * Handles the GeckoFindApi channel messages; classId selects the handled call.
 */
public final class GeckoFindApiHandler implements BasicMessageChannel.MessageHandler {
    /**
     * Fixed at construction: 0 starts a new search, 1 moves to the next or previous match, and any
     * other value clears matches.
     */
    public final int classId;
    /**
     * Supplies the tab-to-session lookup and the clearing of matches.
     */
    public final GeckoFindApiImpl impl;

    public GeckoFindApiHandler(GeckoFindApiImpl impl, int classId) {
        this.classId = classId;
        this.impl = impl;
    }

    @Override
    public final void onMessage(@Nullable Object message, @NonNull BasicMessageChannel.Reply channelReply) {

        switch (classId) {
            case 0: {
                // Index 0 holds the tab id and index 1 holds the search text.
                List args = (List) message;
                String tabIdArg = (String) args.get(0);
                String textArg = (String) args.get(1);
                List wrapped;
                try {
                    EngineSession session = impl.sessionByTabId(tabIdArg);
                    // An unknown tab yields null, so the search is skipped, but the caller still
                    // gets a success reply.
                    if (session != null) {
                        // A session that isn't a GeckoEngineSession throws ClassCastException
                        // here, and the catch below turns it into an error reply.
                        GeckoEngineSession geckoSession = (GeckoEngineSession) session;
                        FindStartNotification notify = new FindStartNotification(textArg);
                        // Observers of the session's delegate are notified before the finder runs
                        // the new search.
                        geckoSession.delegate.notifyObservers(notify);
                        // Flag 0 requests a forward search for the new text. The GeckoResult
                        // completes asynchronously and the callback attached with then handles it,
                        // so the reply below doesn't wait for the search to finish.
                        geckoSession.getGeckoSession$browser_engine_gecko_release().getFinder().find(textArg, 0)
                                .then(new FindResultListener(geckoSession));
                    }
                    wrapped = CollectionsKt.listOf((Object) null);
                } catch (Throwable exception) {
                    // A FlutterError keeps its own code, message and details in the reply.
                    if (exception instanceof FlutterError) {
                        FlutterError error = (FlutterError) exception;
                        wrapped = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        // Any other exception is reported as its simple class name, its toString,
                        // and one string joining its cause and stack trace.
                        wrapped = CollectionsKt.listOf(new String[]{exception.getClass().getSimpleName(),
                                exception.toString(),
                                RenderMode$EnumUnboxingLocalUtility.concat("Cause: ", exception.getCause(), ", Stacktrace: ",
                                        Log.getStackTraceString(exception))});
                    }
                }
                channelReply.reply(wrapped);
                break;
            }
            case 1: {
                List args = (List) message;
                String tabIdArg = (String) args.get(0);
                // The second argument gives the direction, and true means forward.
                boolean forward = ((Boolean) args.get(1)).booleanValue();
                List wrapped;
                try {
                    EngineSession session = impl.sessionByTabId(tabIdArg);
                    if (session != null) {
                        // A null search string makes the finder repeat the previous search. For
                        // example, forward false gives flag 1 and moves to the previous match.
                        GeckoEngineSession geckoSession = (GeckoEngineSession) session;
                        // Flag 1 searches backwards, 0 forwards.
                        geckoSession.getGeckoSession$browser_engine_gecko_release().getFinder()
                                .find(null, forward ? 0 : 1)
                                .then(new FindResultListener(geckoSession));
                    }
                    wrapped = CollectionsKt.listOf((Object) null);
                } catch (Throwable exception) {
                    if (exception instanceof FlutterError) {
                        FlutterError error = (FlutterError) exception;
                        wrapped = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        wrapped = CollectionsKt.listOf(new String[]{exception.getClass().getSimpleName(),
                                exception.toString(),
                                RenderMode$EnumUnboxingLocalUtility.concat("Cause: ", exception.getCause(), ", Stacktrace: ",
                                        Log.getStackTraceString(exception))});
                    }
                }
                channelReply.reply(wrapped);
                break;
            }
            // Reached for every classId other than 0 and 1. Only the tab id is read, and clearing
            // is left entirely to impl.
            default: {
                String tabIdArg = (String) ((List) message).get(0);
                List wrapped;
                try {
                    impl.clearMatches(tabIdArg);
                    wrapped = CollectionsKt.listOf((Object) null);
                } catch (Throwable exception) {
                    if (exception instanceof FlutterError) {
                        FlutterError error = (FlutterError) exception;
                        wrapped = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        wrapped = CollectionsKt.listOf(new String[]{exception.getClass().getSimpleName(),
                                exception.toString(),
                                RenderMode$EnumUnboxingLocalUtility.concat("Cause: ", exception.getCause(), ", Stacktrace: ",
                                        Log.getStackTraceString(exception))});
                    }
                }
                channelReply.reply(wrapped);
                break;
            }
        }
    }
}
