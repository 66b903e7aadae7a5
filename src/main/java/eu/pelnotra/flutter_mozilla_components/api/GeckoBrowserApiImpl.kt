/*
 * Bridges a Flutter host to the Mozilla browser engine. initialize installs a log sink, records
 * startup settings and, through setupGeckoEngine, builds GlobalComponents and binds the host APIs
 * and event channels on the plugin binding's messenger, guarded by the companion flag
 * isGeckoInitialized. shutdown undoes this in a fixed order: it removes the BrowserFragment, stops
 * services that need the live engine, shuts the runtime down, then tears GlobalComponents down and
 * clears the flag so initialize can run again. The other methods need the attached activity or the
 * set-up components: memory trimming, the default-browser role, custom tabs and mounting
 * BrowserFragment into its container view.
 */
package eu.pelnotra.flutter_mozilla_components.api

import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.view.MenuHostHelper
import androidx.fragment.app.FragmentActivity
import androidx.room.concurrent.FileLock
import eu.pelnotra.flutter_mozilla_components.BrowserFragment
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.EngineProvider
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.GlobalComponents.ComponentsMode
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.activities.ExternalAppBrowserActivity
import eu.pelnotra.flutter_mozilla_components.activities.NotificationActivity
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonCollection
import eu.pelnotra.flutter_mozilla_components.pigeons.BrowserExtensionEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.ContentBlocking
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAddonEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAddonsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAppLinkEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAppLinksApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoBookmarksApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoBookmarksEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoBrowserApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoBrowserExtensionApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoContainerProxyApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoCookieApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoDeleteBrowsingDataController
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoDownloadsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettings
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettingsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFindApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoHistoryApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoHistoryEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoIconsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoLogging
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoMlApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPrefApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPublicSuffixListApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPushApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPushEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPwaApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSelectionActionController
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSelectionActionEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSessionApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSitePermissionsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSuggestionApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSuggestionEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSyncApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSyncStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoTabContentEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoTabsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoTrackingProtectionApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoViewportApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoViewportEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.LogLevel
import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderViewController
import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderViewEvents
import eu.pelnotra.flutter_tor.ProxyImpl
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.embedding.engine.dart.`DartExecutor$1`
import io.flutter.embedding.engine.plugins.FlutterPlugin
import kotlinx.coroutines.cancel
import mozilla.components.browser.state.action.CustomTabListAction
import mozilla.components.browser.state.action.SystemAction
import mozilla.components.browser.state.state.CustomTabConfig
import mozilla.components.browser.state.state.SessionState
import mozilla.components.browser.state.state.createCustomTab
import mozilla.components.support.base.log.Log

/**
 * Implements the GeckoBrowserApi host interface. _flutterPluginBinding and _flutterEvents must be
 * assigned before initialize, and activity must be assigned before the methods that open screens
 * or mount fragments.
 */
class GeckoBrowserApiImpl : GeckoBrowserApi {
    /**
     * Read on each use because GlobalComponents._components is only set once GlobalComponents.setUp
     * has run, and a shutdown drops it. A read throws IllegalArgumentException while it is null.
     */
    private val components: Components get() = requireNotNull(GlobalComponents._components)
    /**
     * Event channel handed to GlobalComponents.setUp and to the ML API. Being lateinit, reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var _flutterEvents: GeckoStateEvents;
    /**
     * Source of the binaryMessenger and applicationContext used throughout setupGeckoEngine.
     */
    lateinit var _flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
    /**
     * Host activity. Every method that needs it returns early, or returns false, when it is null.
     * shutdown and showFragmentCallback also need it to be a FragmentActivity.
     */
    var activity: Activity? = null
    /**
     * Kept so that shutdown and a repeated setupGeckoEngine can cancel its controller before
     * dropping or replacing it.
     */
    private var pushApi: ProxyImpl? = null
    /**
     * Gate for showFragmentCallback: until it is true, no fragment is mounted and the callback
     * returns false.
     */
    var isPlatformViewRegistered = false

    override fun initialize(profileName: String, level: LogLevel, blocking: ContentBlocking, collection: AddonCollection, syncServerUrl: String?, syncKey: String?, startupSettings: GeckoEngineSettings, startupUBlockFilterListsPref: String?, clearStartupUBlockFilterListsPref: Boolean) {
        // The lock makes concurrent calls run one at a time. With the flag check, any call after a
        // completed one does nothing until shutdown clears the flag. The flag is set only after
        // setupGeckoEngine returns, so a throw leaves it false and a later call tries again.
        synchronized(this) {
            if(!isGeckoInitialized) {
                val logger = GeckoLogging(_flutterPluginBinding.binaryMessenger)
                // Maps the Flutter LogLevel one to one onto the logging priority; the same value
                // is passed on to setupGeckoEngine for GlobalComponents.
                val logPriority = when(level) {
                    LogLevel.DEBUG -> Log.Priority.DEBUG
                    LogLevel.INFO -> Log.Priority.INFO
                    LogLevel.WARN -> Log.Priority.WARN
                    LogLevel.ERROR -> Log.Priority.ERROR
                }
                // The sink sends log entries to Flutter through GeckoLogging and is handed the
                // chosen priority.
                Log.addSink(PriorityAwareLogSink(logPriority, logger))

                // Stored before setupGeckoEngine so they are already in GlobalComponents when
                // GlobalComponents.setUp runs inside it.
                GlobalComponents.startupSettings = startupSettings
                GlobalComponents.startupUBlockFilterListsPref = startupUBlockFilterListsPref
                GlobalComponents.clearStartupUBlockFilterListsPref = clearStartupUBlockFilterListsPref

                setupGeckoEngine(profileName, logPriority, blocking, collection, syncServerUrl, syncKey)
                isGeckoInitialized = true
            }
        }
    }

    fun shutdown() {
        Log.log(priority = Log.Priority.DEBUG, message = "GeckoBrowserApiImpl: Shutting down GeckoView engine", tag = "Addon")

        // 1. Remove browser fragment
        try {
            // Removal is skipped when the activity is absent, finishing or destroyed, or when the
            // fragment manager has saved its state, since commitNow would then throw
            // IllegalStateException.
            val act = this.activity as? FragmentActivity
            if (act != null && !act.isFinishing && !act.isDestroyed) {
                val fm = act.supportFragmentManager
                if (!fm.isStateSaved) {
                    val existing = fm.findFragmentById(BROWSER_FRAGMENT_CONTAINER_ID)
                    if (existing != null) {
                        // commitNow removes the fragment synchronously, so its views are gone
                        // before the engine is shut down below.
                        fm.beginTransaction().remove(existing).commitNow()
                        Log.log(priority = Log.Priority.DEBUG, message = "GeckoBrowserApiImpl: Browser fragment removed", tag = "Addon")
                    }
                }
            }
        } catch (e: Exception) {
            Log.log(priority = Log.Priority.ERROR, message = "GeckoBrowserApiImpl: Error removing browser fragment", throwable = e, tag = "Addon")
        }

        // 2. Stop services while engine is still alive
        try {
            // These calls share one try, so a throw stops the later ones in this block. It does
            // not stop the runtime shutdown or the teardown below.
            GlobalComponents.stopPrivateTabsNotificationFeature()

            // Cancels coroutines under the push API's controller and drops the reference, so
            // setupGeckoEngine builds a fresh one.
            pushApi?.controller?.cancel()
            pushApi = null

            GlobalComponents._components?.getExistingPush()?.close()

            // Reads GlobalComponents._components directly instead of the components property, which
            // would throw here when components were never set up.
            val components = GlobalComponents._components
            if (components != null) {
                // Each call has its own catch, so a failure when stopping the web channel still
                // lets the account manager close. Catching Throwable also swallows Errors.
                try { components.services.fxaWebChannelFeature.stop() } catch (_: Throwable) {}
                try { components.backgroundServices.accountManager.close() } catch (_: Throwable) {}
            }
        } catch (e: Exception) {
            Log.log(priority = Log.Priority.ERROR, message = "GeckoBrowserApiImpl: Error during component shutdown", throwable = e, tag = "Addon")
        }

        // 3. Shutdown GeckoRuntime fully
        try {
            EngineProvider.shutdown()
        } catch (e: Exception) {
            Log.log(priority = Log.Priority.ERROR, message = "GeckoBrowserApiImpl: Error shutting down GeckoRuntime", throwable = e, tag = "Addon")
        } finally {
            // tearDown sits in finally, so GlobalComponents is torn down even when the runtime
            // shutdown throws.
            GlobalComponents.tearDown()
        }

        // Cleared last, so a later initialize call sets everything up again from the start.
        isGeckoInitialized = false
    }

    /**
     * Give Gecko components the opportunity to react to the given memory consumption level.
     */
    override fun onTrimMemory(level: Long) {

        // Checks the backing field rather than the components property, which would throw when
        // components are absent. Without components the call does nothing.
        if(GlobalComponents._components == null) {
            assert(false) { "Components not initialized" }
            return
        }

        Log.log(priority = Log.Priority.DEBUG, message = "GeckoBrowserApiImpl: onTrimMemory called with level: $level", tag = "Addon")
        val components: Components = GlobalComponents._components!!
        try {
            // level.toInt() keeps the low 32 bits of the Long; Android trim levels are small ints,
            // so they pass through unchanged. The store is told first, then the icon cache trims.
            components.core.store.dispatch(SystemAction.LowMemoryAction(level.toInt()))
            // Clears the shared icon memory cache for the low-memory trim levels
            components.core.icons.onTrimMemory(level.toInt())
        } catch (err: Exception) {
            // The failure is logged and not rethrown, so the Flutter call still completes
            // normally.
            Log.log(priority = Log.Priority.ERROR, message = "GeckoBrowserApiImpl: Failed to handle memory trim", throwable = err, tag = "Addon")
        }
    }

    override fun requestDefaultBrowser() {
        val act = activity
        if (act == null) {
            assert(false) { "Activity not attached" }
            return
        }

        // RoleManager exists from API 29. A request dialog is shown only when the browser role is
        // available and not yet held. Otherwise, including when this app already holds the role,
        // the code falls through to the default-apps settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = act.getSystemService(RoleManager::class.java)!!
            if (roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER) &&
                !roleManager.isRoleHeld(RoleManager.ROLE_BROWSER)) {
                val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER)
                @Suppress("DEPRECATION")
                act.startActivityForResult(intent, 1)
                return
            }
        }
        // Fall back to system settings
        act.startActivity(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))
    }

    override fun isDefaultBrowser(): Boolean {
        val act = activity
        if (act == null) {
            assert(false) { "Activity not attached" }
            return false
        }

        // From API 29 the answer is simply whether this app holds the browser role.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = act.getSystemService(RoleManager::class.java)!!
            return roleManager.isRoleHeld(RoleManager.ROLE_BROWSER)
        }

        // Fallback for API < 29
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val resolveInfo = act.packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolveInfo?.activityInfo?.packageName == act.packageName
    }

    override fun openInCustomTab(url: String, contextId: String?, isPrivate: Boolean) {
        val act = activity
        if (act == null) {
            assert(false) { "Activity not attached" }
            return
        }

        // Built with a default CustomTabConfig and the caller's container id and private flag. Its
        // id ties together the store entry, the URL load and the launched activity.
        val customTab = createCustomTab(
            url = url,
            config = CustomTabConfig(),
            contextId = contextId,
            source = SessionState.Source.Internal.CustomTab,
            private = isPrivate,
        )
        val tabId = customTab.id

        // Added to the store before loadUrl is called and before the activity starts, so both can
        // find the tab by tabId.
        components.core.store.dispatch(CustomTabListAction.AddCustomTabAction(customTab))

        components.useCases.sessionUseCases.loadUrl(url, tabId)

        // Launched with the host activity as context, after the load has been requested.
        val intent = ExternalAppBrowserActivity.createIntent(act, tabId)
        act.startActivity(intent)
        Log.log(
            priority = Log.Priority.DEBUG,
            message = "GeckoBrowserApiImpl: Opened custom tab $tabId for $url (private=$isPrivate)",
            tag = "Addon"
        )
    }
    /**
     * Called only from initialize, under its lock. Builds Flutter event channels on the binding's
     * messenger and publishes some of them in GlobalComponents. It then runs
     * GlobalComponents.setUp in FULL mode, binds each host API implementation with its setUp call
     * and finally starts NotificationActivity.
     */
    private fun setupGeckoEngine(profileName: String, logPriority: Log.Priority, blocking: ContentBlocking,
                                 collection: AddonCollection, syncServerUrl: String?, syncKey: String?) {
        // One ProfileContext for the given profile name is shared by GlobalComponents.setUp and by
        // the addons, public suffix, app links and PWA implementations.
        val profileContext = ProfileContext(_flutterPluginBinding.applicationContext, profileName)
        // The same highlighter object goes to GlobalComponents.setUp and is wrapped again for
        // GeckoSelectionActionController.
        val highlighter = MenuHostHelper(GeckoSelectionActionEvents(_flutterPluginBinding.binaryMessenger), { })
        val readerViewController = ReaderViewController(_flutterPluginBinding.binaryMessenger)
        val browserExtEvents = BrowserExtensionEvents(_flutterPluginBinding.binaryMessenger)
        val addonEvents = GeckoAddonEvents(_flutterPluginBinding.binaryMessenger)
        val tabContentEvents = GeckoTabContentEvents(_flutterPluginBinding.binaryMessenger)
        // Suggestions API
        val suggestionEvents = GeckoSuggestionEvents(_flutterPluginBinding.binaryMessenger)
        GeckoSuggestionApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoSuggestionApiImpl(suggestionEvents))
        // Suggestions API end

        val syncStateEvents = GeckoSyncStateEvents(_flutterPluginBinding.binaryMessenger);

        // The history, bookmarks, app link and push channels are stored in GlobalComponents before
        // setUp, so they are already in place when setUp runs.
        val historyEvents = GeckoHistoryEvents(_flutterPluginBinding.binaryMessenger)
        GlobalComponents.historyEvents = historyEvents
        val bookmarksEvents = GeckoBookmarksEvents(_flutterPluginBinding.binaryMessenger)
        GlobalComponents.bookmarksEvents = bookmarksEvents
        val appLinkEvents = GeckoAppLinkEvents(_flutterPluginBinding.binaryMessenger)
        GlobalComponents.appLinkEvents = appLinkEvents
        val pushEvents = GeckoPushEvents(_flutterPluginBinding.binaryMessenger)
        GlobalComponents.pushEvents = pushEvents;
        GlobalComponents.setUp(profileContext, _flutterEvents, readerViewController, highlighter,
            addonEvents, tabContentEvents, browserExtEvents, syncStateEvents, logPriority, blocking, collection, syncServerUrl, syncKey, ComponentsMode.FULL);

        // When GlobalComponents already holds a settings API, it is kept and no new instance is
        // created or registered. Otherwise a new one is registered and then stored.
        GlobalComponents.engineSettingsApi ?: GeckoEngineSettingsApiImpl(_flutterPluginBinding.applicationContext, 0).also {
            GeckoEngineSettingsApi.setUp(_flutterPluginBinding.binaryMessenger, it)
            GlobalComponents.engineSettingsApi = it
        }

        GeckoAddonsApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoAddonsApiImpl(profileContext))
        GeckoSessionApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoFindApiImpl(3))
        GeckoTabsApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoTabsApiImpl())
        GeckoIconsApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoIconsApiImpl())

        // Cookies API
        GeckoCookieApi.setUp(_flutterPluginBinding.binaryMessenger, FlutterJNI.Factory(5))
        // Cookies API end

        // ML
        GeckoMlApi.setUp(_flutterPluginBinding.binaryMessenger, ProxyImpl(_flutterPluginBinding.binaryMessenger, _flutterEvents))
        // ML end

        GeckoPrefApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoFindApiImpl(2))

        GeckoContainerProxyApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoContainerProxyApiImpl())

        GeckoFindApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoFindApiImpl(0))

        // Selection action controller
        GeckoSelectionActionController.setUp(_flutterPluginBinding.binaryMessenger, ProxyImpl(highlighter, 10))

        // Delete browsing data controller
        GeckoDeleteBrowsingDataController.setUp(_flutterPluginBinding.binaryMessenger, GeckoDeleteBrowsingDataControllerImpl())

        GeckoDownloadsApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoFindApiImpl(1))

        // Browser Extension API
        GeckoBrowserExtensionApi.setUp(_flutterPluginBinding.binaryMessenger, `DartExecutor$1`(4))
        // Browser Extension API end

        GeckoHistoryApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoHistoryApiImpl())

        GeckoFetchApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoFetchApiImpl())

        GeckoBookmarksApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoBookmarksApiImpl())
        GeckoSitePermissionsApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoSitePermissionsApiImpl())
        GeckoPublicSuffixListApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoPublicSuffixListApiImpl(profileContext))
        GeckoTrackingProtectionApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoFindApiImpl(4))

        // App Links API
        GeckoAppLinksApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoAppLinksApiImpl(profileContext))
        // Sync API
        GeckoSyncApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoSyncApiImpl())
        // PWA API
        GeckoPwaApi.setUp(_flutterPluginBinding.binaryMessenger, GeckoPwaApiImpl(profileContext))
        // Viewport events + API
        val viewportEvents = GeckoViewportEvents(_flutterPluginBinding.binaryMessenger)
        // The same viewportApi object is registered as the Flutter handler and stored in
        // GlobalComponents, so both share its state.
        val viewportApi = FileLock(20)

        GeckoViewportApi.setUp(_flutterPluginBinding.binaryMessenger, viewportApi)

        GlobalComponents.viewportEvents = viewportEvents
        GlobalComponents.viewportApi = viewportApi;
        // Gesture events + API
        val gestureEvents = GeckoGestureEvents(_flutterPluginBinding.binaryMessenger)
        GlobalComponents.gestureEvents = gestureEvents
        GeckoGestureApi.setUp(_flutterPluginBinding.binaryMessenger, `DartExecutor$1`(5))

        // Cancels coroutines under any earlier push controller before the field is replaced, so a
        // rerun leaves no old controller running.
        pushApi?.controller?.cancel()
        pushApi = ProxyImpl(9)
        GeckoPushApi.setUp(_flutterPluginBinding.binaryMessenger, pushApi)

        // Uses the components property, which needs GlobalComponents.setUp above to have run. The
        // cast throws ClassCastException if readerViewEvents is of another type.
        ReaderViewEvents.setUp(_flutterPluginBinding.binaryMessenger, components.events.readerViewEvents as ReaderViewEventsImpl);

        val notificationIntent = Intent(profileContext, NotificationActivity ::class.java)
        // profileContext is built from the application context, not an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        profileContext.startActivity(notificationIntent)
    }


    // Fragment management for mounting BrowserFragment on-demand
    fun showFragmentCallback(): Boolean {
        // Each check below returns false without touching fragments when mounting cannot go ahead.
        // The cases are: no registered platform view, no live FragmentActivity, no container view,
        // or saved state, where commitNow would throw.
        if (!isPlatformViewRegistered) {
            return false
        }

        val act = activity as? FragmentActivity
        if (act == null || act.isFinishing || act.isDestroyed) {
            return false
        }
        val containerView = act.findViewById<View>(BROWSER_FRAGMENT_CONTAINER_ID)
        if (containerView == null) {
            return false
        }

        val fm = act.supportFragmentManager
        if (fm.isStateSaved) {
            return false
        }

        val existing = fm.findFragmentById(BROWSER_FRAGMENT_CONTAINER_ID)
        // An existing BrowserFragment counts as mounted only when it is added, not detached or
        // removing, and its view is visible, attached to a window and nonzero in both sizes. A
        // null view fails the isAttachedToWindow == true test, so a fragment without a view is
        // replaced. Example: a visible fragment whose width is 0 after layout is replaced by a new
        // one.
        if (existing is BrowserFragment && existing.isAdded && !existing.isDetached && !existing.isRemoving && existing.view?.visibility == View.VISIBLE && existing.view?.width != 0 && existing.view?.height != 0 && existing.view?.isAttachedToWindow == true) {
            return true
        }
        // The new fragment gets a session_id argument of null.
        val fragment = BrowserFragment().apply { arguments = Bundle().apply { putString("session_id", null) } }

        // replace swaps out whatever fragment occupies the container, and commitNow makes the new
        // one present before true is returned.
        fm.beginTransaction().replace(BROWSER_FRAGMENT_CONTAINER_ID, fragment).commitNow()
        return true
    }

    companion object {
        /**
         * Used both as the container view id and as the key for findFragmentById in shutdown and
         * showFragmentCallback.
         */
        const val BROWSER_FRAGMENT_CONTAINER_ID = 0xbeef
        // Track Gecko initialization state
        var isGeckoInitialized = false
    }

}
