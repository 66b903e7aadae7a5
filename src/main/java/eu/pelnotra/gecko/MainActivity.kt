package eu.pelnotra.gecko

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.android.`KeyChannelResponder$$ExternalSyntheticLambda0`
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

/** The launcher activity: hosts the Flutter engine with the app's plugins. */
class MainActivity : FlutterFragmentActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // moveTaskToBack backs out of the app's root screen: the app goes to the background, as the
        // home button does; other methods are not implemented.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)
            .setMethodCallHandler(`KeyChannelResponder$$ExternalSyntheticLambda0`(this, 5))
    }

    private companion object {
        /** Dart's calls on the activity. */
        const val CHANNEL = "eu.pelnotra.gecko/activity"
    }
}
