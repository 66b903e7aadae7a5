// Stand-in for Flutter's PlatformView (host: the Flutter engine is not part of this build).
package io.flutter.plugin.platform;

import android.view.View;

/** An Android view shown inside the Flutter UI. */
public interface PlatformView {
    View getView();

    default void onFlutterViewAttached(View flutterView) {
    }

    void dispose();
}
