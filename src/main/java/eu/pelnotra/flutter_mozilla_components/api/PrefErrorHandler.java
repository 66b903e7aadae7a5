/*
 * Reports a Throwable to a reply handler by wrapping it as a failed Result. All classIds take the
 * same path, so the constructor's id has no effect on behaviour. The message sent back joins the
 * throwable's message and its cause.
 */
package eu.pelnotra.flutter_mozilla_components.api;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoMlApiReplyHandler;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrefErrorHandler implements Function1 {
    public final int classId;
    public final GeckoMlApiReplyHandler callback;

    public PrefErrorHandler(GeckoMlApiReplyHandler callback, int classId) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        Throwable throwable = (Throwable) argument;
        switch (this.classId) {
            case 0:
                // Throws NullPointerException if the argument is null, before anything is
                // delivered.
                throwable.getClass();
                // The text is the message, a space and then the cause. A throwable with message
                // "timeout" and no cause gives "timeout null", and a null message gives "null" in
                // its place.
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new Exception(throwable.getMessage() + " " + throwable.getCause())), callback);
                return unit;
            case 1:
                throwable.getClass();
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new Exception(throwable.getMessage() + " " + throwable.getCause())), callback);
                return unit;
            default:
                throwable.getClass();
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new Exception(throwable.getMessage() + " " + throwable.getCause())), callback);
                return unit;
        }
    }
}
