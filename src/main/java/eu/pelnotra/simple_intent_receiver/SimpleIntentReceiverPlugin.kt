package eu.pelnotra.simple_intent_receiver

import android.content.Intent
import eu.pelnotra.flutter_tor.GeoIpManager
import eu.pelnotra.simple_intent_receiver.pigeons.IntentGatekeeperHostApi
import eu.pelnotra.simple_intent_receiver.pigeons.IntentHost
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/**
 * The intent receiver plugin: keeps the intent that started the app's activity until Dart takes it
 * through IntentHost, and takes Dart's acks of pending "always allow" choices (IntentGatekeeperHostApi).
 */
class SimpleIntentReceiverPlugin : FlutterPlugin, ActivityAware, IntentHost {
    /** The intent that started the activity, as Dart reads it (action, data, type, text); null once taken. */
    var pendingInitialIntent: Map<String, String?>? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        IntentHost.setUp(binding.binaryMessenger, this)
        IntentGatekeeperHostApi.setUp(binding.binaryMessenger, GeoIpManager(binding.applicationContext, 3))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        IntentHost.setUp(binding.binaryMessenger, null)
        IntentGatekeeperHostApi.setUp(binding.binaryMessenger, null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        pendingInitialIntent = binding.activity.intent?.let {
            mapOf("action" to it.action, "data" to it.dataString, "type" to it.type, "text" to it.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    override fun onDetachedFromActivityForConfigChanges() {}

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {}

    override fun onDetachedFromActivity() {}
}
