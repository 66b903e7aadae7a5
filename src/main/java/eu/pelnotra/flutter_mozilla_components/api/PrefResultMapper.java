package eu.pelnotra.flutter_mozilla_components.api;

import android.database.Cursor;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoMlApiReplyHandler;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.unifiedpush.android.connector.internal.DBStore;

/**
 * Two behaviours share this class, chosen by classId. captured holds the callback for id 0 and
 * the key store for any other id.
 */
public final class PrefResultMapper implements Function1 {
    public final int classId;
    public final Object captured;

    public PrefResultMapper(Object captured, int classId) {
        this.classId = classId;
        this.captured = captured;
    }

    // Id 0 reports a failure to the callback; any other id reads the distributor from a cursor.
    @Override
    public final Object invoke(Object argument) {
        switch (this.classId) {
            case 0:
                GeckoMlApiReplyHandler callback = (GeckoMlApiReplyHandler) captured;
                Throwable throwable = (Throwable) argument;
                // getClass() works as a null check: a null throwable throws NullPointerException
                // here and never reaches the callback.
                throwable.getClass();
                // The text joins message and cause with a space. For example, message "timeout"
                // with a null cause gives "timeout null".
                TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(new Exception(throwable.getMessage() + " " + throwable.getCause())), callback);
                return Unit.INSTANCE;
            default:
                DBStore.KeyStore keyStore = (DBStore.KeyStore) captured;
                Cursor cursor = (Cursor) argument;
                // Both calls fail fast on null before the cursor is read.
                cursor.getClass();
                keyStore.getClass();
                return DBStore.KeyStore.distributor(cursor);
        }
    }
}
