package eu.pelnotra.flutter_mozilla_components

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.`ListenableFutureKt$$ExternalSyntheticLambda4`
import eu.pelnotra.flutter_mozilla_components.components.BackgroundServices
import eu.pelnotra.flutter_mozilla_components.components.Core
import eu.pelnotra.flutter_mozilla_components.components.Events
import eu.pelnotra.flutter_mozilla_components.components.Services
import eu.pelnotra.flutter_mozilla_components.components.UseCases
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSyncStateEvents
import eu.pelnotra.flutter_mozilla_components.push.Push
import mozilla.components.concept.engine.EngineView
import mozilla.components.concept.engine.selection.SelectionActionDelegate

/**
 * The browser components of one profile. Each part is built on first use.
 *
 * [flutterEvents] is null for components set up without the Flutter UI, which then send no
 * state events; [syncStateEvents] tells Dart of the sync account's changes.
 */
class Components(
    val profileApplicationContext: Context,
    flutterEvents: GeckoStateEvents?,
    @JvmField val selectionAction: SelectionActionDelegate?,
    private val syncStateEvents: GeckoSyncStateEvents? = null,
) {
    val core by lazy { Core(profileApplicationContext, flutterEvents) }
    val useCases by lazy { UseCases(core.store, core.engine) }
    val events by lazy { Events() }

    private val pushDelegate = lazy { Push(profileApplicationContext) }
    val push by pushDelegate

    /** The push, if it was built; shutdown closes it. */
    fun getExistingPush(): Push? = if (pushDelegate.isInitialized()) push else null

    /** The engine view of the browser fragment, while it exists. */
    @JvmField
    var mainBrowserEngineView: EngineView? = null

    /** Whether the engine has told Dart it is ready since the Flutter view was last attached. */
    @JvmField
    var engineReportedInitialized = false

    /** The sync account; kept in the profile's context, as the engine choices that it syncs. */
    val backgroundServices by lazy { BackgroundServices(profileApplicationContext, syncStateEvents) }

    val services by lazy { Services() }

    /**
     * Tells Dart, once after each attach of the Flutter view, that the engine is ready (the browser
     * fragment shows its engine view): the event is posted to the main thread.
     */
    fun reportEngineReady() {
        if (engineReportedInitialized) return
        val middleware = core.flutterEventMiddleware ?: return
        engineReportedInitialized = true
        Handler(Looper.getMainLooper()).post(`ListenableFutureKt$$ExternalSyntheticLambda4`(middleware, 22))
    }
}
