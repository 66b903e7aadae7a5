// Stand-in for the shrunk build's androidx.compose.runtime.Latch (an AAR that Maven Central does not serve): called members only.
// In the shrunk build it plays the thumbnail disk cache (private or not): the thumbnails are files in
// a directory of the app's cache, one directory per cache.
package androidx.compose.runtime;

import android.content.Context;

import java.io.File;

import kotlin.io.FilesKt;

public final class Latch {
    public final boolean isPrivate;

    public Latch(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    /** Deletes every thumbnail of this cache. */
    public void clear(Context context) {
        FilesKt.deleteRecursively(new File(context.getCacheDir(), isPrivate ? "mozac_browser_thumbnails_private" : "mozac_browser_thumbnails"));
    }
}
