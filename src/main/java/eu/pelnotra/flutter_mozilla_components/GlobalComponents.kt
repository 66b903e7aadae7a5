package eu.pelnotra.flutter_mozilla_components

import android.content.Context
import androidx.core.view.MenuHostHelper
import androidx.room.concurrent.FileLock
import eu.pelnotra.flutter_mozilla_components.api.GeckoEngineSettingsApiImpl
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonCollection
import eu.pelnotra.flutter_mozilla_components.pigeons.BrowserExtensionEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.ContentBlocking
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAddonEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAppLinkEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoBookmarksEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettings
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoHistoryEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPushEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSyncStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoTabContentEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoViewportEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderViewController
import mozilla.components.support.base.log.Log

/** The browser components of the running profile, and what the Flutter side hands to them. */
object GlobalComponents {
    /** Set by [setUp], cleared by [tearDown]. */
    @JvmField
    var _components: Components? = null

    @JvmField
    var startupSettings: GeckoEngineSettings? = null

    @JvmField
    var startupUBlockFilterListsPref: String? = null

    @JvmField
    var clearStartupUBlockFilterListsPref = false

    @JvmField
    var historyEvents: GeckoHistoryEvents? = null

    @JvmField
    var gestureEvents: GeckoGestureEvents? = null

    /** The viewport API; the browser fragment gives the engine view the toolbar height it keeps. */
    @JvmField
    var viewportApi: FileLock? = null

    @JvmField
    var viewportEvents: GeckoViewportEvents? = null

    /** Tells Dart of the toolbar actions of web extensions. */
    @JvmField
    var addonEvents: GeckoAddonEvents? = null

    /** The store collection of the featured add-ons. */
    @JvmField
    var addonCollection: AddonCollection? = null

    /** Tells Dart of push messages. */
    @JvmField
    var pushEvents: GeckoPushEvents? = null

    /** Containers whose visits are not recorded in history. */
    @JvmStatic
    var excludedHistoryContextIds: Set<String> = emptySet()

    @JvmField
    var bookmarksEvents: GeckoBookmarksEvents? = null

    @JvmField
    var appLinkEvents: GeckoAppLinkEvents? = null

    /** The engine settings API, with what Dart set in it; kept across set-ups of the components. */
    @JvmField
    var engineSettingsApi: GeckoEngineSettingsApiImpl? = null

    /** FULL: set up by the Flutter UI, which gets the state events; EXTERNAL: set up without it. */
    enum class ComponentsMode { FULL, EXTERNAL }

    fun setUp(
        profileContext: ProfileContext,
        flutterEvents: GeckoStateEvents?,
        readerViewController: ReaderViewController?,
        highlighter: MenuHostHelper?,
        addonEvents: GeckoAddonEvents?,
        tabContentEvents: GeckoTabContentEvents?,
        browserExtEvents: BrowserExtensionEvents?,
        syncStateEvents: GeckoSyncStateEvents?,
        logPriority: Log.Priority,
        blocking: ContentBlocking?,
        collection: AddonCollection?,
        syncServerUrl: String?,
        syncKey: String?,
        mode: ComponentsMode,
    ): Components {
        Log.logLevel = logPriority
        this.addonEvents = addonEvents
        addonCollection = collection
        val events = if (mode == ComponentsMode.FULL) flutterEvents else null
        return Components(profileContext, events, highlighter, syncStateEvents).also { _components = it }
    }

    /**
     * Stops the notification shown while private tabs are open. Nothing here shows it yet (its
     * service, PrivateTabsNotificationService, shows none yet), so there is nothing to stop.
     */
    fun stopPrivateTabsNotificationFeature() = Unit

    /** Drops the components; the next [setUp] builds new ones. */
    fun tearDown() {
        _components = null
    }

    /** The components, set up without the Flutter UI (for work in the background) if there are none yet. */
    @Synchronized
    fun ensureExternalComponents(context: Context): Components = _components ?: setUp(
        ProfileContext(context, DEFAULT_PROFILE), null, null, null, null, null, null, null,
        Log.Priority.WARN, null, null, null, null, ComponentsMode.EXTERNAL,
    )

    /** The profile of components that are set up without the Flutter UI. */
    private const val DEFAULT_PROFILE = "default"
}
