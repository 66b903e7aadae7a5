/*
 * Tests GlobalComponents by setting it up directly on a fresh Flutter engine, with no activity,
 * and reading what reaches Dart through the helper's recorded events. setUp fixes the profile
 * "work" and full mode and wires only the state events channel. tearDown drops the process-wide
 * components after each test. The checks cover the profile directory, the fallback to external
 * components, tab content and thumbnail events, and the log sink that forwards native logs to
 * Dart.
 */
package eu.pelnotra.flutter_mozilla_components

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import android.os.Looper
import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.api.PriorityAwareLogSink
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoLogging
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import io.flutter.embedding.engine.FlutterEngine
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.CustomTabListAction
import mozilla.components.browser.state.action.SystemAction
import mozilla.components.browser.state.state.createCustomTab
import mozilla.components.support.base.log.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalComponentsTest {
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication())
    private val dart = Dart(engine, null)
    private val messenger = engine.dartExecutor.binaryMessenger

    @After
    fun tearDown() = GlobalComponents.tearDown()

    /**
     * Apart from the state events channel, the log level and the mode, every positional argument
     * is null.
     */
    private fun setUp(): Components = GlobalComponents.setUp(
        ProfileContext(RuntimeEnvironment.getApplication(), "work"), GeckoStateEvents(messenger),
        null, null, null, null, null, null, Log.Priority.DEBUG, null, null, null, null,
        GlobalComponents.ComponentsMode.FULL,
    )

    /**
     * Keeps the recorded messages for one GeckoStateEvents method. The trailing space in the
     * prefix stops a name from also matching longer names that start with it.
     */
    private fun events(name: String) =
        dart.events().filter { it.startsWith("dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.$name ") }

    @Test
    fun setUpBuildsTheProfileComponentsAndTearDownDropsThem() {
        val components = setUp()
        assertSame(components, GlobalComponents._components)
        // Each profile gets its own files directory under profiles/<name>.
        assertTrue(components.profileApplicationContext.filesDir.path.endsWith("profiles/work"))
        // While components are set up, ensureExternalComponents returns them instead of building
        // new ones.
        assertSame(components, GlobalComponents.ensureExternalComponents(RuntimeEnvironment.getApplication()))

        GlobalComponents.tearDown()
        assertNull(GlobalComponents._components)
        // After tearDown it builds a separate set and stores it as the global one.
        val external = GlobalComponents.ensureExternalComponents(RuntimeEnvironment.getApplication())
        assertSame(external, GlobalComponents._components)
        // Without the Flutter UI, a change of the state tells Dart nothing.
        external.core.store.dispatch(CustomTabListAction.AddCustomTabAction(createCustomTab("https://example.org/")))
        // The state change sends nothing to Dart.
        assertEquals(emptyList<String>(), dart.events())
    }

    @Test
    fun tabContentChangesReachDartInSequence() {
        val components = setUp()
        val tab = createCustomTab("https://a.example/", contextId = "work")
        components.core.store.dispatch(CustomTabListAction.AddCustomTabAction(tab))
        // The add and the load each send one content change, so exactly two are seen.
        components.useCases.sessionUseCases.loadUrl("https://a.example/news", tab.id)

        val changes = events("onTabContentStateChange")
        assertEquals(2, changes.size)
        // The first event carries the tab as it was added, before the load.
        assertTrue(changes[0], changes[0].contains("TabContentState(\"${tab.id}\", \"work\", \"https://a.example/\", \"\", false)"))
        assertTrue(changes[1], changes[1].contains("\"https://a.example/news\""))
        // The first argument of each event is a number that grows from one event to the next, so
        // Dart can order them.
        val sequence = changes.map { it.substringAfter("[").substringBefore(",").toLong() }
        assertTrue(sequence.toString(), sequence[1] > sequence[0])
    }

    @Test
    fun lowMemoryDropsThumbnailsOfTabsNotShown() {
        val components = setUp()
        val tab = createCustomTab("https://example.org/")
        val store = components.core.store
        store.dispatch(CustomTabListAction.AddCustomTabAction(tab))
        store.dispatch(ContentAction.UpdateThumbnailAction(tab.id, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        // The store's low-memory action clears the thumbnails. The icon loader is trimmed as well,
        // as the platform callback would trigger.
        store.dispatch(SystemAction.LowMemoryAction(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW))
        components.core.icons.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)

        assertNull(store.state.customTabs.single().content.thumbnail)
        val thumbnails = events("onThumbnailChange")
        assertEquals(2, thumbnails.size)
        // Two thumbnail events: first the bitmap's encoded bytes when it is set, then null when
        // low memory drops it.
        assertTrue(thumbnails[0], thumbnails[0].contains("\"${tab.id}\", [-119, 80, 78, 71"))
        assertTrue(thumbnails[1], thumbnails[1].endsWith("\"${tab.id}\", null]"))
    }

    @Test
    fun nativeLogsAtOrAboveTheLevelReachDartWithTheirStackTrace() {
        // The sink drops entries below WARN, so the INFO entry never reaches Dart.
        Log.addSink(PriorityAwareLogSink(Log.Priority.WARN, GeckoLogging(messenger)))
        Log.log(Log.Priority.INFO, "Addon", null, "dropped")
        // A 200,000-character exception message makes the stack trace long enough to be cut.
        Log.log(Log.Priority.ERROR, "Addon", IllegalStateException("x".repeat(200_000)), "failed")
        // Idling the main looper delivers the posted log messages.
        shadowOf(Looper.getMainLooper()).idle()

        val logs = dart.events().filter { it.startsWith("dev.flutter.pigeon.flutter_mozilla_components.GeckoLogging.log ") }
        assertEquals(1, logs.size)
        assertTrue(logs[0].startsWith("dev.flutter.pigeon.flutter_mozilla_components.GeckoLogging.log [LogLevel.ERROR, \"failed\njava.lang.IllegalStateException: xxx"))
        // The message, a newline, then the first 100,000 characters of the stack trace.
        val message = logs[0].substringAfter("LogLevel.ERROR, \"").removeSuffix("\"]")
        // "failed" has 6 characters, plus the newline, plus 100,000 characters of trace, which
        // comes to 100,007.
        assertEquals("failed".length + 1 + 100_000, message.length)
    }
}
