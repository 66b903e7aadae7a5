// Stand-in for Flutter's ActivityAware (host: the Flutter engine is not part of this build).
package io.flutter.embedding.engine.plugins.activity;

/** A plugin that is told of the activity it runs in. */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
