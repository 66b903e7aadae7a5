/*
 * Checks three channel APIs of the browser: gesture configs kept per session, a dynamic toolbar
 * height that waits until an engine view exists, and selection actions that Dart defines and the
 * engine view's delegate performs. One delegate object, highlighter, is given to the components
 * and to the selection controller, so actions set through Dart are the ones the view offers. The
 * toolbar and selection tests set up the components; the gesture and pattern tests work on their
 * objects alone.
 */
package eu.pelnotra.flutter_mozilla_components.api

import androidx.core.view.MenuHostHelper
import androidx.room.concurrent.FileLock
import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.pigeons.CustomSelectionAction
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureConfig
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSelectionActionController
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSelectionActionEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoViewportApi
import eu.pelnotra.flutter_mozilla_components.pigeons.SelectionPattern
import eu.pelnotra.flutter_tor.ProxyImpl
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.`DartExecutor$1`
import mozilla.components.browser.engine.gecko.GeckoEngineView
import mozilla.components.support.base.log.Log
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The APIs that GeckoBrowserApiImpl.setupGeckoEngine registers, each as it registers it. */
@RunWith(RobolectricTestRunner::class)
class OtherBrowserApisTest {
    private val app = RuntimeEnvironment.getApplication()
    private val engine = FlutterEngine(app)
    private val dart = Dart(engine, null)
    private val messenger = engine.dartExecutor.binaryMessenger
    /**
     * Chosen actions go to Dart through GeckoSelectionActionEvents on the test messenger, which is
     * why dart.events records them.
     */
    private val highlighter = MenuHostHelper(GeckoSelectionActionEvents(messenger), { })

    @After
    fun tearDown() = GlobalComponents.tearDown()

    /**
     * The highlighter goes in as the components' selection action delegate.
     */
    private fun setUp(): Components = GlobalComponents.setUp(
        ProfileContext(app, "work"), GeckoStateEvents(messenger), null, highlighter, null, null, null, null,
        Log.Priority.DEBUG, null, null, null, null, GlobalComponents.ComponentsMode.FULL,
    )

    /** The engine view of the browser fragment, as BrowserFragment.createEngine makes it. */
    private fun createEngineView(components: Components): GeckoEngineView =
        (components.core.engine.createView(app, null) as GeckoEngineView).also {
            // The view takes the components' delegate, which is the highlighter.
            it.selectionActionDelegate = components.selectionAction
            // Stored on the components so that code holding only them, such as
            // onEngineSetupComplete below, can reach the view.
            components.mainBrowserEngineView = it
        }

    private fun call(api: String, vararg args: Any?) =
        dart.call("dev.flutter.pigeon.flutter_mozilla_components.$api", args.toList())

    @Test
    fun gestureConfigIsKeptPerSession() {
        // The configs land in gestureConfigs, reached through the class itself and keyed by
        // session id.
        GeckoGestureApi.setUp(messenger, `DartExecutor$1`(5))
        val swipe = GeckoGestureConfig(true, 40, 800, 1, 100, listOf("left", "right"))
        val off = GeckoGestureConfig(false, 40, 800, 1, 100, emptyList<String>())
        val tap = GeckoGestureConfig(true, 10, 300, 2, 50, listOf("tap"))

        assertEquals(listOf(null), call("GeckoGestureApi.setGestureConfig", "a", swipe))
        assertEquals(listOf(null), call("GeckoGestureApi.setGestureConfig", "b", off))
        // A second set for a replaces its config, while b keeps its own.
        assertEquals(listOf(null), call("GeckoGestureApi.setGestureConfig", "a", tap))

        assertEquals(tap, `DartExecutor$1`.gestureConfigs["a"])
        assertEquals(off, `DartExecutor$1`.gestureConfigs["b"])
    }

    @Test
    fun toolbarHeightSetBeforeTheEngineViewExistsIsAppliedWhenItComes() {
        val components = setUp()
        // The same object is bound to the channel and stored globally, so onEngineSetupComplete
        // finds the height the channel left in it.
        val viewportApi = FileLock(20)
        GeckoViewportApi.setUp(messenger, viewportApi)
        GlobalComponents.viewportApi = viewportApi

        assertEquals(listOf(null), call("GeckoViewportApi.setDynamicToolbarMaxHeight", 96L))
        // No engine view exists yet, so the height waits as pending.
        assertEquals(96, viewportApi.pendingToolbarHeight)

        val view = createEngineView(components)
        // With the view now stored, the pending height reaches it and is cleared.
        onEngineSetupComplete()
        assertEquals(96, view.dynamicToolbarMaxHeight)
        assertNull(viewportApi.pendingToolbarHeight)

        // With the view there, a new height goes to it at once.
        call("GeckoViewportApi.setDynamicToolbarMaxHeight", 48L)
        assertEquals(48, view.dynamicToolbarMaxHeight)
        assertNull(viewportApi.pendingToolbarHeight)
    }

    /** What BrowserFragment.onEngineSetupComplete does with the viewport API once the engine view exists. */
    private fun onEngineSetupComplete() {
        // Any early return leaves the pending height in place: no viewport object, nothing
        // pending, or no view yet.
        val viewportApi = GlobalComponents.viewportApi ?: return
        val height = viewportApi.pendingToolbarHeight ?: return
        val engineView = viewportApi.components.value.mainBrowserEngineView ?: return
        // Cleared before the view takes it, so a later run finds nothing pending.
        viewportApi.pendingToolbarHeight = null
        engineView.setDynamicToolbarMaxHeight(height)
    }

    @Test
    fun selectionActionsFromDartReachTheEngineViewAndTheChosenOneReachesDart() {
        val components = setUp()
        GeckoSelectionActionController.setUp(messenger, ProxyImpl(highlighter, 10))
        val actions = listOf(
            CustomSelectionAction("mail", "Write to", SelectionPattern.EMAIL),
            CustomSelectionAction("search", "Search", SelectionPattern.TEXT),
        )

        // The actions are kept by the highlighter, which the controller was bound with.
        assertEquals(listOf(null), call("GeckoSelectionActionController.setActions", actions))

        val delegate = createEngineView(components).selectionActionDelegate!!
        assertSame(highlighter, delegate)
        // Ids come back in the order Dart sent them, and titles are looked up by id.
        assertArrayEquals(arrayOf("mail", "search"), delegate.getAllActions())
        assertEquals("Write to", delegate.getActionTitle("mail"))
        // The id and the selected text go to Dart as one performSelectionAction event, and the
        // call returns true.
        assertTrue(delegate.performAction("mail", "ann@example.org"))
        assertEquals(
            listOf("dev.flutter.pigeon.flutter_mozilla_components.GeckoSelectionActionEvents.performSelectionAction [\"mail\", \"ann@example.org\"]"),
            dart.events(),
        )
        // An id that Dart did not set is not handled, and Dart hears nothing of it.
        assertFalse(delegate.performAction("call", "ann@example.org"))
        assertEquals(1, dart.events().size)
    }

    @Test
    fun eachActionFitsOnlyTextOfItsPattern() {
        // No components here: the highlighter is filled directly with one action per pattern,
        // named after it.
        highlighter.actions = SelectionPattern.values().map { CustomSelectionAction(it.name, it.name, it) }
        val fits = mapOf(
            "+1 555 0100 22" to setOf("TEXT", "PHONE"),
            " ann@example.org " to setOf("TEXT", "EMAIL"),
            "https://example.org/a?b=c" to setOf("TEXT", "URL"),
            "call ann@example.org" to setOf("TEXT"),
        )
        for ((text, ids) in fits) {
            // TEXT fits each of these texts; PHONE, EMAIL and URL fit only when the whole text is
            // of that kind, spaces around it aside, so an address inside a sentence fits only
            // TEXT.
            assertEquals(text, ids, highlighter.getAllActions().filter { highlighter.isActionAvailable(it, text) }.toSet())
        }
        assertFalse(highlighter.isActionAvailable("MAP", "anything"))
    }
}
