/*
 * Keeps one process-wide FileLock built from the application context; the first get call creates
 * it and later calls reuse it. The holder field is volatile, so a thread that reads it as non-null
 * also sees the fully built object and can skip the lock. SYSTEM is a separate static value that
 * get does not use.
 */
package eu.pelnotra.flutter_mozilla_components.applinks;

import android.content.Context;

import androidx.room.concurrent.FileLock;

import com.it_nomads.fluttersecurestorage.ciphers.StorageCipherAlgorithm$$ExternalSyntheticLambda0;

import java.util.Objects;

public final class AppLinkRuntime {
    public static volatile FileLock holder;
    public static final AppLinkRuntime INSTANCE = new AppLinkRuntime();
    public static final StorageCipherAlgorithm$$ExternalSyntheticLambda0 SYSTEM =
            new StorageCipherAlgorithm$$ExternalSyntheticLambda0(16);

    // Lazily creates the shared holder with double-checked locking.
    public FileLock get(Context context) {
        FileLock current =
                holder;
        // Fast path: once holder is set, it is returned without taking the monitor.
        if (current == null) {
            synchronized (this) {
                FileLock created =
                        holder;
                // Checked again inside the lock so that two threads racing past the first check
                // build only one instance.
                if (created == null) {
                    // Uses the application context rather than the caller's, so the process-long
                    // holder is not tied to a shorter-lived context; throws if it is null.
                    Context applicationContext = Objects.requireNonNull(context.getApplicationContext());
                    created =
                            new FileLock(applicationContext);
                    holder = created;
                }
                current = created;
            }
        }
        return current;
    }
}
