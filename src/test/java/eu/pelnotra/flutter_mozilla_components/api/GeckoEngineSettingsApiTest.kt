/*
 * Checks, through the Pigeon channels Dart would use, that the engine settings API moves every
 * setting into the browser engine and keeps the browser-view options it owns. Each test works on
 * the Flutter engine of a Robolectric MainActivity, with GeckoEngineSettingsApiImpl registered on
 * that engine's messenger. Most tests first build the global components with setUpComponents. A
 * reply comes back as a list: one element holding the result on success, or an error list that
 * starts with the exception's class name. tearDown clears the global state after each test, so no
 * engine, startup settings or excluded ids carry over.
 */
package eu.pelnotra.flutter_mozilla_components.api

import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.preference.PreferenceManager
import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.pigeons.BounceTrackingProtectionMode
import eu.pelnotra.flutter_mozilla_components.pigeons.ColorScheme
import eu.pelnotra.flutter_mozilla_components.pigeons.ContentBlocking
import eu.pelnotra.flutter_mozilla_components.pigeons.CookieBannerHandlingMode
import eu.pelnotra.flutter_mozilla_components.pigeons.CustomCookiePolicy
import eu.pelnotra.flutter_mozilla_components.pigeons.DohSettings
import eu.pelnotra.flutter_mozilla_components.pigeons.DohSettingsMode
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettings
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettingsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.HttpsOnlyMode
import eu.pelnotra.flutter_mozilla_components.pigeons.QueryParameterStripping
import eu.pelnotra.flutter_mozilla_components.pigeons.TrackingProtectionPolicy
import eu.pelnotra.flutter_mozilla_components.pigeons.TrackingScope
import eu.pelnotra.flutter_mozilla_components.pigeons.WebContentIsolationStrategy
import eu.pelnotra.gecko.MainActivity
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.browser.state.action.CustomTabListAction
import mozilla.components.browser.state.state.createCustomTab
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.TrackingProtectionPolicy as EngineTrackingProtectionPolicy
import mozilla.components.concept.engine.TrackingProtectionPolicy.CookiePolicy
import mozilla.components.concept.engine.TrackingProtectionPolicy.TrackingCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.geckoview.GeckoSessionSettings.USER_AGENT_MODE_DESKTOP
import org.mozilla.geckoview.GeckoSessionSettings.USER_AGENT_MODE_MOBILE
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The engine settings API on the app's own engine, as GeckoBrowserApiImpl.setupGeckoEngine registers it. */
@RunWith(RobolectricTestRunner::class)
class GeckoEngineSettingsApiTest {
    /**
     * setup() drives the activity through its start-up lifecycle, so its Flutter engine exists
     * when the next line reads it; the !! fails the test at construction if it does not.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val engine = activity.flutterEngine!!
    /**
     * Calls go through dart on the engine's messenger rather than straight to api, so each
     * argument and reply is encoded on its channel.
     */
    private val dart = Dart(engine, null)
    private val api = GeckoEngineSettingsApiImpl(activity.applicationContext, 0)

    init {
        // Registered in init, before any test body runs, so every call to a GeckoEngineSettingsApi
        // channel finds this handler.
        GeckoEngineSettingsApi.setUp(engine.dartExecutor.binaryMessenger, api)
    }

    @After
    fun tearDown() {
        // Without this reset, components, default settings stored by setDefaultSettings and
        // excluded ids from one test would reach the next test's engine.
        GlobalComponents.tearDown()
        GlobalComponents.startupSettings = null
        GlobalComponents.excludedHistoryContextIds = emptySet()
    }

    /**
     * Appends the method to the Pigeon channel prefix and casts the reply to a list: [result] on
     * success, or an error list whose first element is the exception's class name.
     */
    private fun call(method: String, vararg args: Any?) =
        dart.call("dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.$method", args.toList()) as List<*>

    /**
     * Builds a GeckoEngineSettings from 45 slots, all null except the given index-value pairs,
     * since null is how an update leaves a field out; settings(10 to "Agent/2") sets only slot 10,
     * the slot that holds "Agent/1" in all.
     */
    private fun settings(vararg given: Pair<Int, Any>) =
        GeckoEngineSettings.fromList(MutableList<Any?>(45) { null }.apply { given.forEach { (index, value) -> set(index, value) } })

    /**
     * Fills all 45 slots, so one update touches every field; slot 1 is CUSTOM, so the tracking
     * protection policy is built from custom fields such as CustomCookiePolicy.UNVISITED, and the
     * numbers are Doubles and Longs as they arrive from Dart.
     */
    private val all = GeckoEngineSettings.fromList(listOf(
        false, TrackingProtectionPolicy.CUSTOM, HttpsOnlyMode.PRIVATE_ONLY, true, ColorScheme.DARK,
        CookieBannerHandlingMode.REJECT_ALL, CookieBannerHandlingMode.REJECT_OR_ACCEPT_ALL, true, true,
        WebContentIsolationStrategy.ISOLATE_EVERYTHING, "Agent/1",
        ContentBlocking(QueryParameterStripping.PRIVATE_ONLY, "allow", "strip", BounceTrackingProtectionMode.ENABLED_STANDBY),
        true, DohSettings(DohSettingsMode.MAX, "https://doh.example", "https://dns.example", listOf("lan.example")),
        "+AllTargets", listOf("de-AT", "en-US"), true, true, CustomCookiePolicy.UNVISITED, true, TrackingScope.PRIVATE_ONLY,
        true, false, true, true, TrackingScope.ALL, false, false, true, false, false, 1.5, true, 2.0, 1280L, 800L,
        false, true, true, true, true, true, true, true, true,
    ))

    @Test
    fun everySettingReachesTheEngineAndAnUpdateKeepsWhatItLeavesOut() {
        val components = setUpComponents(engine)
        // The [null] reply means the update succeeded.
        assertEquals(listOf(null), call("updateRuntimeSettings", all))

        // Reads back 40 engine settings in the order of the expected list below; the map turns
        // each engine enum into its name so it can match a string, while the policy, not an enum,
        // is compared by equality.
        val read = components.core.engine.settings.run {
            listOf(
                javascriptEnabled, trackingProtectionPolicy, httpsOnlyMode, globalPrivacyControlEnabled, preferredColorScheme,
                cookieBannerHandlingMode, cookieBannerHandlingModePrivateBrowsing, cookieBannerHandlingGlobalRules,
                cookieBannerHandlingGlobalRulesSubFrames, webContentIsolationStrategy, userAgentString, queryParameterStripping,
                queryParameterStrippingPrivateBrowsing, queryParameterStrippingAllowList, queryParameterStrippingStripList,
                bounceTrackingProtectionMode, enterpriseRootsEnabled, dohSettingsMode, dohProviderUrl, dohDefaultProviderUrl,
                dohExceptionsList, fingerprintingProtectionOverrides, locales, useContentBlockingDatabase, webFontsEnabled,
                automaticFontSizeAdjustment, fontSizeFactor, fontInflationEnabled, displayDensityOverride, screenWidthOverride,
                screenHeightOverride, inputAutoZoomEnabled, forceUserScalableContent, fissionEnabled, isolatedProcessEnabled,
                appZygoteProcessEnabled, extensionsWebAPIEnabled, lnaBlocking, lnaBlockTrackers, lnaEnabled,
            ).map { if (it is Enum<*>) it.name else it }
        }
        // The tracking categories the expected CUSTOM policy covers: every entry except CONTENT
        // and FINGERPRINTING, with CONTENT going into the second set.
        val everywhere = TrackingCategory.entries.toSet() - TrackingCategory.CONTENT - TrackingCategory.FINGERPRINTING
        val policy = EngineTrackingProtectionPolicy(everywhere, setOf(TrackingCategory.CONTENT), CookiePolicy.ACCEPT_VISITED, true, false, false)
        // Besides the names, the expectation shows how values convert: PRIVATE_ONLY HTTPS-only
        // mode reads back as ENABLED_PRIVATE_ONLY, one QueryParameterStripping.PRIVATE_ONLY splits
        // into false for normal and true for private browsing, UNVISITED becomes ACCEPT_VISITED,
        // the Doubles 1.5 and 2.0 read back as Floats and the Longs 1280 and 800 as Ints.
        assertEquals(listOf(
            false, policy, "ENABLED_PRIVATE_ONLY", true, "DARK", "REJECT_ALL", "REJECT_OR_ACCEPT_ALL", true, true,
            "ISOLATE_EVERYTHING", "Agent/1", false, true, "allow", "strip", "ENABLED_STANDBY", true, "MAX",
            "https://doh.example", "https://dns.example", listOf("lan.example"), "+AllTargets",
            listOf("de-AT", "en-US"), true, false, false, 1.5f, true, 2f, 1280, 800, false, true, true, true, true, true, true, true, true,
        ), read)

        // What an update leaves out stays as it was.
        call("updateRuntimeSettings", settings(0 to true, 1 to TrackingProtectionPolicy.NONE))
        // Only slots 0 and 1 were given, so JavaScript is now on and the policy is none(), while
        // the user agent "Agent/1" and font size factor 1.5 set by all remain.
        val settings = components.core.engine.settings
        assertEquals(listOf(true, EngineTrackingProtectionPolicy.none(), "Agent/1", 1.5f),
            listOf(settings.javascriptEnabled, settings.trackingProtectionPolicy, settings.userAgentString, settings.fontSizeFactor))
    }

    @Test
    fun defaultSettingsWaitForTheEngineButAnUpdateNeedsIt() {
        // No components exist yet, so an update has no engine to reach and answers with an
        // IllegalStateException error list.
        assertEquals("IllegalStateException", call("updateRuntimeSettings", all)[0])

        // Defaults are accepted without an engine, and the engine built afterwards starts with the
        // user agent "Agent/2".
        assertEquals(listOf(null), call("setDefaultSettings", settings(10 to "Agent/2")))
        assertEquals("Agent/2", setUpComponents(engine).core.engine.settings.userAgentString)
    }

    @Test
    fun screenshotProtectionSecuresTheWindowThatShowsTheBrowser() {
        val components = setUpComponents(engine)
        // The engine view, as BrowserFragment.createEngine makes it in the activity.
        components.mainBrowserEngineView = components.core.engine.createView(activity)
        // Only the FLAG_SECURE bit of the window flags is checked, because other flags can be set
        // alongside it; it is set after enabling and 0 after disabling.
        call("setScreenshotProtectionEnabled", true)
        assertEquals(FLAG_SECURE, activity.window.attributes.flags and FLAG_SECURE)
        call("setScreenshotProtectionEnabled", false)
        assertEquals(0, activity.window.attributes.flags and FLAG_SECURE)
    }

    @Test
    fun desktopModeReachesEverySessionAndReloadsWhenAsked() {
        val components = setUpComponents(engine)
        // Each URL gets its own custom tab and is loaded in it, so each tab has a
        // GeckoEngineSession to inspect.
        val sessions = listOf("https://a.example/", "https://b.example/").map { url ->
            components.core.store.dispatch(CustomTabListAction.AddCustomTabAction(createCustomTab(url)))
            components.useCases.sessionUseCases.loadUrl(url, components.core.store.state.customTabs.last().id)
            components.core.store.state.customTabs.last().engineState.engineSession as GeckoEngineSession
        }
        val loads = mutableListOf<String>()
        // Observers are registered only after the initial loads, so loads records just the reloads
        // that a mode change causes.
        sessions.forEach { it.register(object : EngineSession.Observer { override fun onLocationChange(url: String) { loads += url } }) }
        // Reads the user agent mode of every session afresh on each call.
        val modes = { sessions.map { it.geckoSession.settings.userAgentMode } }

        // With false as the second argument both sessions switch to desktop and none reloads; with
        // true below both switch back to mobile and reload, in tab order.
        call("setGlobalDesktopMode", true, false)
        assertEquals(listOf(USER_AGENT_MODE_DESKTOP, USER_AGENT_MODE_DESKTOP), modes())
        assertEquals(emptyList<String>(), loads)
        call("setGlobalDesktopMode", false, true)
        assertEquals(listOf(USER_AGENT_MODE_MOBILE, USER_AGENT_MODE_MOBILE), modes())
        assertEquals(listOf("https://a.example/", "https://b.example/"), loads)
    }

    @Test
    fun browserViewSettingsAreKeptAndExcludedContainersSaved() {
        // Before anything is set, the value comes back as null.
        assertEquals(listOf(null), call("getUseExternalDownloadManager"))
        call("setUseExternalDownloadManager", true)
        assertEquals(listOf(true), call("getUseExternalDownloadManager"))
        call("setPullToRefreshEnabled", false)
        call("setReaderViewPureBlack", true)
        // These two values are read off the api object directly, not through a channel.
        assertEquals(listOf(false, true), listOf(api.pullToRefreshEnabled, api.readerViewPureBlack))

        // The duplicate "work" collapses, so three ids are stored as a set of two, both in
        // GlobalComponents and in the default shared preferences under the key below.
        assertEquals(listOf(null), call("setExcludedHistoryContextIds", listOf("work", "bank", "work")))
        assertEquals(setOf("work", "bank"), GlobalComponents.excludedHistoryContextIds)
        assertEquals(setOf("work", "bank"), PreferenceManager.getDefaultSharedPreferences(activity)
            .getStringSet("browser.pelnotra.excludedHistoryContextIds", null))
    }
}
