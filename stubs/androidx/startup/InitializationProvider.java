// Stand-in for AndroidX Startup's InitializationProvider (an AAR that Maven Central does not serve).
// At launch it creates each initializer named in its manifest meta-data (value "androidx.startup"),
// each one's dependencies first and every initializer once.
package androidx.startup;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/** Runs the app's startup initializers when the app's process starts. */
public final class InitializationProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Context context = getContext();
        try {
            Bundle metaData = context.getPackageManager().getProviderInfo(
                    new ComponentName(context, InitializationProvider.class), PackageManager.GET_META_DATA).metaData;
            Set<Class<?>> done = new HashSet<>();
            for (String key : metaData == null ? new HashSet<String>() : metaData.keySet()) {
                if ("androidx.startup".equals(metaData.getString(key))) {
                    initialize(Class.forName(key), context, done);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // This stub wraps these failures in IllegalStateException, where AndroidX Startup
            // throws its own StartupException.
            throw new IllegalStateException(e);
        }
        return true;
    }

    private static void initialize(Class<?> type, Context context, Set<Class<?>> done) throws ReflectiveOperationException {
        // A class is marked done before its dependencies run, so a dependency cycle just returns
        // here, unlike AndroidX Startup, which throws a StartupException when it finds a cycle.
        if (!done.add(type)) {
            return;
        }
        Initializer<?> initializer = (Initializer<?>) type.getDeclaredConstructor().newInstance();
        for (Class<?> dependency : initializer.dependencies()) {
            initialize(dependency, context, done);
        }
        initializer.create(context);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public String getType(Uri uri) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }
}
