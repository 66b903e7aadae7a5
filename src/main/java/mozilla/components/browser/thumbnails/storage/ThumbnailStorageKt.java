/*
 * Builds two static Latch objects once at class load; privateDiskCache gets true, sharedDiskCache
 * gets false.
 */
package mozilla.components.browser.thumbnails.storage;

import androidx.compose.runtime.Latch;

public abstract class ThumbnailStorageKt {
    public static final Latch sharedDiskCache;
    public static final Latch privateDiskCache;
    static {
        sharedDiskCache = new Latch(false);
        privateDiskCache = new Latch(true);
    }
}
