package eu.pelnotra.simple_intent_receiver

import android.content.Intent
import eu.pelnotra.simple_intent_receiver.pigeons.IntentHost
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/**
 * The intent receiver plugin: keeps the intent that started the app's activity until Dart takes it
 * through IntentHost.
 */
class SimpleIntentReceiverPlugin : FlutterPlugin, ActivityAware, IntentHost {
    /** The intent that started the activity, as Dart reads it (action, data, type, text); null once taken. */
    var pendingInitialIntent: Map<String, String?>? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) =
        IntentHost.setUp(binding.binaryMessenger, this)

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) =
        IntentHost.setUp(binding.binaryMessenger, null)

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        pendingInitialIntent = binding.activity.intent?.let {
            mapOf("action" to it.action, "data" to it.dataString, "type" to it.type, "text" to it.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    override fun onDetachedFromActivityForConfigChanges() {}

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {}

    override fun onDetachedFromActivity() {}
}
