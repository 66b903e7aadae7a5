// Stand-in for Flutter's ActivityPluginBinding (host: the Flutter engine is not part of this build).
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** The activity that an activity-aware plugin runs in. */
public class ActivityPluginBinding {
    private final Activity activity;

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
