/*
 * Runs the plugin end to end under Robolectric. Each test sets up a real MainActivity, sends
 * pigeon messages for GeckoBrowserApi through the Dart helper, then inspects GlobalComponents, the
 * browser store, started activities and fragments. The helpers call and initialize build the
 * channel name from the method name. They default to the activity's engine, and tests that need an
 * engine to outlive the activity pass their own. The components and the Gecko flag are
 * process-wide statics, so tearDown resets them after each test and initialize starts from scratch
 * in the next one. A reply is a list: a single null or value on success, or an error code first on
 * failure.
 */
package eu.pelnotra.flutter_mozilla_components

import android.app.role.RoleManager
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Insets
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.activities.ExternalAppBrowserActivity
import eu.pelnotra.flutter_mozilla_components.activities.NotificationActivity
import eu.pelnotra.flutter_mozilla_components.api.GeckoBrowserApiImpl
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonCollection
import eu.pelnotra.flutter_mozilla_components.pigeons.ContentBlocking
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettings
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSyncStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.LogLevel
import eu.pelnotra.flutter_mozilla_components.pigeons.QueryParameterStripping
import eu.pelnotra.gecko.MainActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import mozilla.appservices.fxaclient.FxaState
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.browser.engine.gecko.GeckoEngineView
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.concept.sync.Profile
import mozilla.components.service.fxa.FirefoxAccount
import mozilla.components.support.base.log.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserStartTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly created, started and
     * resumed activity whose Flutter engine carries the plugin channels.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * Sends messages on the activity's own engine, so the replies come from the plugin attached
     * there.
     */
    private val dart = Dart(activity.flutterEngine, null)

    @After
    fun tearDown() {
        // Teardown runs in order: the activity goes first, then the shared components, then the
        // Gecko flag, so no state leaks into the next test's initialize.
        controller.destroy()
        GlobalComponents.tearDown()
        GeckoBrowserApiImpl.isGeckoInitialized = false
    }

    /**
     * The varargs become one positional list, so null arguments keep their places. The reply is
     * cast to the list form that pigeon replies take.
     */
    private fun call(method: String, vararg args: Any?, dart: Dart = this.dart) =
        dart.call("dev.flutter.pigeon.flutter_mozilla_components.GeckoBrowserApi.$method", args.toList()) as List<*>

    /**
     * Sends initialize with the given profile name, debug logging, query stripping disabled, the
     * add-on collection "1"/"featured" and a settings object built from an all-null list. The
     * other arguments are null and the last flag is false.
     */
    private fun initialize(profile: String, dart: Dart = this.dart) = call(
        "initialize", profile, LogLevel.DEBUG, ContentBlocking(QueryParameterStripping.DISABLED, null, null, null),
        AddonCollection("1", "featured"), null, null, GeckoEngineSettings.fromList(List(45) { null }), null, false, dart = dart,
    )

    @Test
    fun initializeSetsUpOnceAndAFailedOneIsRetried() {
        val notifications = ComponentName(app, NotificationActivity::class.java)
        // Without the activity that it starts, initialize fails and leaves the browser uninitialized.
        shadowOf(app).checkActivities(true)
        // removeActivity returns the removed info, so the same entry can be put back after the
        // failing call.
        val info = shadowOf(app.packageManager).removeActivity(notifications)
        // The error reply starts with the exception's simple class name.
        assertEquals("ActivityNotFoundException", initialize("work").first())
        shadowOf(app.packageManager).addOrUpdateActivity(info)

        // Once the activity is registered again, the same profile succeeds, and this time
        // NotificationActivity is started.
        assertEquals(listOf(null), initialize("work"))
        val components = GlobalComponents._components!!
        assertEquals(notifications, shadowOf(app).nextStartedActivity.component)
        // Later calls keep the first profile's components.
        assertEquals(listOf(null), initialize("other"))
        assertSame(components, GlobalComponents._components)
        // No second start is recorded, so the repeated initialize did nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun trimmingMemoryDropsTheThumbnailsOfTabsNotShown() {
        initialize("work")
        // Opening a custom tab gives the store a tab to attach a thumbnail to.
        call("openInCustomTab", "about:blank", null, false)
        val store = GlobalComponents._components!!.core.store
        val tabId = store.state.customTabs.single().id
        store.dispatch(ContentAction.UpdateThumbnailAction(tabId, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        // The tab is not on screen, so trimming memory removes its thumbnail from the store state.
        assertEquals(listOf(null), call("onTrimMemory", 80L))
        assertNull(store.state.customTabs.single().content.thumbnail)
    }

    @Test
    fun theBrowserRoleIsAskedForUntilHeld() {
        val roles = shadowOf(app.getSystemService(RoleManager::class.java))
        // The role is made available but not held, so isDefaultBrowser replies false.
        roles.addAvailableRole(RoleManager.ROLE_BROWSER)
        assertEquals(listOf(false), call("isDefaultBrowser"))
        assertEquals(listOf(null), call("requestDefaultBrowser"))
        // While the role is not held, requestDefaultBrowser starts the role request for a result,
        // with request code 1.
        assertEquals(1, shadowOf(activity).nextStartedActivityForResult.requestCode)

        roles.addHeldRole(RoleManager.ROLE_BROWSER)
        assertEquals(listOf(true), call("isDefaultBrowser"))
        call("requestDefaultBrowser")
        // Once the role is held, a request opens the default apps settings screen instead of
        // asking again.
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aCustomTabOpensInItsOwnActivity() {
        initialize("work")
        // The arguments are the URL, the contextId and the private flag, in the order the next
        // assertion checks them against the tab.
        assertEquals(listOf(null), call("openInCustomTab", "https://a.example/", "banking", true))
        val tab = GlobalComponents._components!!.core.store.state.customTabs.single()
        assertEquals(listOf("https://a.example/", "banking", true), listOf(tab.content.url, tab.contextId, tab.content.private))
        // The store's tab already has an engine session with the URL loaded, before any view shows
        // it.
        val session = tab.engineState.engineSession as GeckoEngineSession
        assertEquals("https://a.example/", session.geckoSession.uri)

        val started = shadowOf(activity).nextStartedActivity
        // The intent that openInCustomTab started is fed to a new ExternalAppBrowserActivity, just
        // as the system would deliver it.
        val customTabActivity = Robolectric.buildActivity(ExternalAppBrowserActivity::class.java, started).setup().get()
        val view = customTabActivity.supportFragmentManager.findFragmentById(0xcafe)!!.view as GeckoEngineView
        // The engine view found under fragment id 0xcafe renders the same session the store holds,
        // so no second session is made.
        assertSame(session, view.session)
    }

    @Test
    fun aBrowserShutDownAndInitializedAgainServesItsNewComponents() {
        // An engine that outlives its activity: the browser shuts down when the activity goes, and
        // Dart initializes it again for the next one.
        val engine = FlutterEngine(app)
        val plugin = FlutterMozillaComponentsPlugin()
        engine.plugins.add(plugin)
        // The plugin is added to an engine that is then attached to the activity, so the plugin
        // gets the activity binding.
        engine.attachToActivity(activity)
        val dart = Dart(engine, null)
        initialize("work", dart)
        call("openInCustomTab", "https://a.example/", null, false, dart = dart)
        // Detaching and attaching again stand for the activity going and a new one coming, while
        // the engine lives on.
        plugin.onDetachedFromActivity()
        plugin.onAttachedToActivity(ActivityPluginBinding(activity))
        initialize("work", dart)
        call("openInCustomTab", "https://b.example/", null, false, dart = dart)
        // single() succeeds only if the tab from before the shutdown is gone, so the second
        // initialize built new components.
        assertEquals("https://b.example/", GlobalComponents._components!!.core.store.state.customTabs.single().content.url)
    }

    @Test
    fun theBrowserFragmentIsMountedInTheBrowserViewAndGoesAtShutdown() {
        initialize("work")
        val fragments = activity.supportFragmentManager
        assertNull(fragments.findFragmentById(0xbeef))
        // A create call for view id 0 with the plugin's view type, sent the way the Flutter
        // framework sends it on the platform_views channel.
        val create = mapOf("id" to 0L, "viewType" to FlutterMozillaComponentsPlugin.VIEW_TYPE)
        assertEquals(listOf(0), dart.call("flutter/platform_views", listOf("create", create)))
        // Lets the posted work run before the fragment is looked up under 0xbeef.
        Dart.settle(50)
        val fragment = fragments.findFragmentById(0xbeef) as BrowserFragment
        val components = GlobalComponents._components!!
        // The fragment's view is the same object that the components expose as the main engine
        // view.
        assertSame(fragment.view, components.mainBrowserEngineView)

        // The engine leaves the activity: the fragment, the components and the engine runtime go.
        activity.flutterEngine.destroy()
        assertNull(fragments.findFragmentById(0xbeef))
        assertNull(components.mainBrowserEngineView)
        assertNull(GlobalComponents._components)
        assertFalse(GeckoBrowserApiImpl.isGeckoInitialized)
    }

    /** Hands the view new window insets, runs what they post, and gives its margins. */
    private fun View.marginsWith(insets: WindowInsets): List<Int> {
        dispatchApplyWindowInsets(insets)
        // Idling the main looper runs what the inset handling posted, so the margins read next are
        // the updated ones.
        shadowOf(Looper.getMainLooper()).idle()
        // The margins are listed left, top, right, bottom.
        return with(layoutParams as ViewGroup.MarginLayoutParams) { listOf(leftMargin, topMargin, rightMargin, bottomMargin) }
    }

    /**
     * The builder is returned unbuilt, with only the bottom IME inset at the given height, so
     * callers can add more insets before build.
     */
    private fun keyboard(height: Int) = WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, height))

    @Test
    fun theShownBrowserViewTellsDartTheEngineIsReadyAndKeepsClearOfTheKeyboard() {
        initialize("work")
        dart.call("flutter/platform_views", listOf("create", mapOf("id" to 0L, "viewType" to FlutterMozillaComponentsPlugin.VIEW_TYPE)))
        Dart.settle(50)
        val ready = dart.events().filter { it.contains("GeckoStateEvents.onEngineReadyStateChange ") }
        // Exactly one engine-ready event arrives, and its last argument is true.
        assertTrue(ready.single().endsWith(", true]"))

        val view = activity.supportFragmentManager.findFragmentById(0xbeef)!!.view!!
        // A 300 px keyboard gives a 300 bottom margin. A zero-height keyboard brings all margins
        // back to 0.
        assertEquals(listOf(0, 0, 0, 300), view.marginsWith(keyboard(300).build()))
        assertEquals(listOf(0, 0, 0, 0), view.marginsWith(keyboard(0).build()))
    }

    @Test
    fun aCustomTabKeepsClearOfTheSystemBarsAndTheKeyboard() {
        initialize("work")
        call("openInCustomTab", "https://a.example/", null, false)
        val tab = Robolectric.buildActivity(ExternalAppBrowserActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val view = tab.supportFragmentManager.findFragmentById(0xcafe)!!.view!!
        // A 60 px status bar sits at the top and a 40 px navigation bar at the bottom, with no
        // keyboard.
        val bars = keyboard(0).setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 60, 0, 0))
            .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 40))
        assertEquals(listOf(0, 60, 0, 40), view.marginsWith(bars.build()))
        // With a 300 px keyboard the bottom margin becomes 300, not 340, so the keyboard replaces
        // the navigation bar inset rather than adding to it.
        assertEquals(listOf(0, 60, 0, 300), view.marginsWith(bars.setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 300)).build()))
    }

    @Test
    fun eachChangeOfTheAccountReachesDartOnce() {
        val engine = FlutterEngine(app)
        val dart = Dart(engine, null)
        val messenger = engine.dartExecutor.binaryMessenger
        // GlobalComponents is set up directly, with only the state and sync event channels and no
        // activity or initialize call.
        val components = GlobalComponents.setUp(
            ProfileContext(app, "work"), GeckoStateEvents(messenger), null, null, null, null, null, GeckoSyncStateEvents(messenger),
            Log.Priority.DEBUG, null, null, null, null, GlobalComponents.ComponentsMode.FULL,
        )
        val accountManager = components.backgroundServices.accountManager
        // The account is set, connected, hit with auth issues, then cleared: four changes in that
        // order.
        accountManager.account = FirefoxAccount(Profile("ada@example.org", "Ada"))
        accountManager.state = FxaState.Connected
        accountManager.state = FxaState.AuthIssues
        accountManager.account = null
        // Waits for the posted events to reach Dart.
        Dart.settle(300)
        // Keeps the first four fields of each SyncAccountInfo as text. The three expected rows
        // show that the four changes give three events, so setting the account alone sends
        // nothing.
        val states = dart.events().map { it.substringAfter("SyncAccountInfo(").split(", ").take(4) }
        // Signed in (once connected), then in need of a new sign-in, then signed out.
        assertEquals(
            listOf(
                listOf("true", "false", "false", "\"ada@example.org\""),
                listOf("false", "false", "true", "\"ada@example.org\""),
                listOf("false", "false", "false", "null"),
            ),
            states,
        )
    }
}
