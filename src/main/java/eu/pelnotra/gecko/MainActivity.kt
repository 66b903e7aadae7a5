package eu.pelnotra.gecko

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

/** The launcher activity: hosts the Flutter engine with the app's plugins. */
class MainActivity : FlutterFragmentActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // The shrunk build's handler is KeyChannelResponder$$ExternalSyntheticLambda0(this, ..) (its
        // onMethodCall); this one does the same until that file builds.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL).setMethodCallHandler { call, result ->
            if (call.method == "moveTaskToBack") {
                // Back out of the app's root screen: the app goes to the background, as the home button does.
                moveTaskToBack(true)
                result.success(null)
            } else {
                result.notImplemented()
            }
        }
    }

    private companion object {
        /** Dart's calls on the activity. */
        const val CHANNEL = "eu.pelnotra.gecko/activity"
    }
}
