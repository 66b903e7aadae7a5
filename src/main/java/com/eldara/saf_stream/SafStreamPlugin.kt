/*
 * Registers the "saf_stream" method channel while attached to an engine and answers "readFile".
 * The URI is opened through the application's content resolver off the main thread. The stream,
 * buffer size, start offset and session name are then handed, with the reply, to
 * OnMethodCallCoroutine, whose readFile goes on from there. Failures before that hand-off are
 * reported as "PluginError".
 */
package com.eldara.saf_stream

import android.net.Uri
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads files that the Storage Access Framework hands out (content:// or file:// URIs) as a stream
 * of chunks: `readFile` answers the name of an event channel that Dart listens to.
 */
class SafStreamPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Null after detach, so a call arriving then fails at the non-null assertion and is answered
     * as a PluginError.
     */
    var pluginBinding: FlutterPlugin.FlutterPluginBinding? = null
    private var channel: MethodChannel? = null
    /**
     * Runs the handler's coroutines on the main thread; only opening the stream moves to the IO
     * dispatcher.
     */
    private val scope = MainScope()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        pluginBinding = binding
        channel = MethodChannel(binding.binaryMessenger, "saf_stream").also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        pluginBinding = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "readFile" -> scope.launch {
                val arguments = call.arguments as Map<*, *>
                try {
                    val uri = Uri.parse(arguments["uri"] as String)
                    val resolver = pluginBinding!!.applicationContext.contentResolver
                    // A null stream from the resolver becomes an exception here, which the catch
                    // answers with PluginError.
                    val inStream = withContext(Dispatchers.IO) { resolver.openInputStream(uri) }!!
                    OnMethodCallCoroutine(
                        inStream,
                        (arguments["bufferSize"] as Number).toInt(),
                        (arguments["start"] as Number).toLong(),
                        arguments["session"] as String,
                        this@SafStreamPlugin,
                        result
                    ).readFile()
                } catch (e: Exception) {
                    result.error("PluginError", e.message, null)
                }
            }
            else -> result.notImplemented()
        }
    }
}
