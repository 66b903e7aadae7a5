package eu.pelnotra.flutter_mozilla_components.components

import android.content.Context
import eu.pelnotra.flutter_mozilla_components.EngineProvider
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.api.applyEngineSettings
import eu.pelnotra.flutter_mozilla_components.feature.WebExtensionToolbarFeature
import eu.pelnotra.flutter_mozilla_components.middleware.FlutterEventMiddleware
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.icons.BrowserIcons
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.concept.engine.Engine
import mozilla.components.feature.addons.AddonManager
import mozilla.components.feature.addons.CollectionAddonsProvider
import mozilla.components.feature.addons.update.DefaultAddonUpdater
import mozilla.components.feature.session.HistoryDelegate
import mozilla.components.support.webextensions.WebExtensionSupport

/** The engine, the browser store and the icon loader of a profile. */
class Core(private val context: Context, private val flutterEvents: GeckoStateEvents?) {
    val engine: Engine by lazy {
        GeckoEngine(context, EngineProvider.getOrCreateRuntime(context)).apply {
            settings.historyTrackingDelegate = HistoryDelegate(lazy { historyStorage })
            GlobalComponents.startupSettings?.let { settings.applyEngineSettings(it) }
        }
    }

    /** The browser state; with the Flutter UI, its changes are sent to Dart as they happen. */
    val store by lazy { BrowserStore(middleware = listOfNotNull(flutterEventMiddleware)) }

    /** Sends the state events to Dart; null without the Flutter UI. */
    val flutterEventMiddleware by lazy { flutterEvents?.let { FlutterEventMiddleware(it) } }

    val icons by lazy { BrowserIcons(context) }

    /** The profile's history: the visits that the engine reports, and what is known of each page. */
    val historyStorage by lazy { PlacesHistoryStorage(context) }

    /** The add-on manager; extension support starts with it, and extension actions reach Dart from then on. */
    val addonManager by lazy {
        WebExtensionSupport.initialize(engine, webExtensionToolbarFeature, webExtensionToolbarFeature::remove)
        val collection = GlobalComponents.addonCollection
        AddonManager(engine, CollectionAddonsProvider(collection?.user, collection?.name), addonUpdater)
    }

    val addonUpdater by lazy { DefaultAddonUpdater() }

    val webExtensionToolbarFeature by lazy { WebExtensionToolbarFeature(GlobalComponents.addonEvents) }

    /** The site permissions of the profile, in its database. */
    val permissionStorage by lazy { PermissionStorage(context) }
}
