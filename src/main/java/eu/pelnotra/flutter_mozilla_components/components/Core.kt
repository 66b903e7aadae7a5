package eu.pelnotra.flutter_mozilla_components.components

import android.content.Context
import eu.pelnotra.flutter_mozilla_components.EngineProvider
import eu.pelnotra.flutter_mozilla_components.middleware.FlutterEventMiddleware
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.icons.BrowserIcons
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine

/** The engine, the browser store and the icon loader of a profile. */
class Core(private val context: Context, private val flutterEvents: GeckoStateEvents?) {
    val engine: Engine by lazy { GeckoEngine(context, EngineProvider.getOrCreateRuntime(context)) }

    /** The browser state; with the Flutter UI, its changes are sent to Dart as they happen. */
    val store by lazy { BrowserStore(middleware = listOfNotNull(flutterEvents?.let { FlutterEventMiddleware(it) })) }

    val icons by lazy { BrowserIcons(context) }

    /** The site permissions of the profile, in its database. */
    val permissionStorage by lazy { PermissionStorage(context) }
}
