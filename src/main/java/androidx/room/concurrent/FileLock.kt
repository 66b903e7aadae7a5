package androidx.room.concurrent

import android.content.Context
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.applinks.ExternalAppResolver
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoViewportApi

/**
 * One of the app's classes under the name of Room's FileLock in the shrunk build: with [classId]
 * 20, the viewport API; made with a context, the app-link runtime that [AppLinkRuntime] holds.
 */
class FileLock(@JvmField val classId: Int) : GeckoViewportApi {
    /** The app-link runtime over the application context: what the app links of the process run on. */
    constructor(context: Context) : this(0) {
        externalAppResolver = ExternalAppResolver(context)
    }

    lateinit var externalAppResolver: ExternalAppResolver

    /**
     * The dynamic toolbar height (an Integer) that waits for an engine view:
     * `BrowserFragment.onEngineSetupComplete` gives it to the view that comes, and clears it.
     */
    @JvmField
    var pendingToolbarHeight: Int? = null

    /** The components of the profile, read when a height first comes. */
    @JvmField
    val components: Lazy<Components> = lazy { requireNotNull(GlobalComponents._components) }

    /** Goes to the engine view at once; while there is none, it is kept for the one that comes. */
    override fun setDynamicToolbarMaxHeight(height: Long) {
        val engineView = components.value.mainBrowserEngineView
        if (engineView == null) {
            pendingToolbarHeight = height.toInt()
        } else {
            pendingToolbarHeight = null
            engineView.setDynamicToolbarMaxHeight(height.toInt())
        }
    }
}
