package eu.pelnotra.flutter_mozilla_components

import android.app.Activity
import android.content.Context
import eu.pelnotra.flutter_mozilla_components.api.GeckoBrowserApiImpl
import eu.pelnotra.flutter_mozilla_components.api.`GeckoBrowserApiImpl$$ExternalSyntheticLambda7`
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoBrowserApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * The browser plugin: the browser API on the engine's messenger (Dart calls its `initialize` first),
 * and the browser view, a platform view of type [VIEW_TYPE] in which the browser fragment is mounted.
 */
class FlutterMozillaComponentsPlugin : FlutterPlugin, ActivityAware {
    private val browserApi = GeckoBrowserApiImpl()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        browserApi._flutterPluginBinding = binding
        browserApi._flutterEvents = GeckoStateEvents(binding.binaryMessenger)
        GeckoBrowserApi.setUp(binding.binaryMessenger, browserApi)
        browserApi.isPlatformViewRegistered = binding.platformViewRegistry.registerViewFactory(VIEW_TYPE, BrowserViewFactory())
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        browserApi.activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        browserApi.activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        browserApi.activity = binding.activity
    }

    /** The engine leaves the activity for good: the browser fragment, engine and components go. */
    override fun onDetachedFromActivity() {
        browserApi.shutdown()
        browserApi.activity = null
    }

    /**
     * Makes the browser view in the activity. Its container carries the id of the browser fragment's
     * container, and the fragment is mounted in it once it is in the window.
     */
    private inner class BrowserViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
        override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
            val activity = `GeckoBrowserApiImpl$$ExternalSyntheticLambda7`(browserApi, 0).invoke() as Activity
            return NativeFragmentView(activity, GeckoBrowserApiImpl.BROWSER_FRAGMENT_CONTAINER_ID, browserApi._flutterEvents).apply {
                showFragmentCallback = { browserApi.showFragmentCallback() }
            }
        }
    }

    companion object {
        /** The view type of the browser view, as Dart asks for it. */
        const val VIEW_TYPE = "eu.pelnotra.flutter_mozilla_components/browser_view"
    }
}
