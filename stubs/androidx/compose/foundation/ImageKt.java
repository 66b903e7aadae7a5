// Stand-in for the shrunk build's androidx.compose.foundation.ImageKt (an AAR that Maven Central does not serve): called members only.
package androidx.compose.foundation;

import android.content.res.Configuration;

import androidx.compose.runtime.GapComposer;

public final class ImageKt {
    public static boolean isSystemInDarkTheme(GapComposer composer) {
        int mode = composer.getLocalContext().getResources().getConfiguration().uiMode;
        return (mode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
