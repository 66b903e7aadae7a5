package eu.pelnotra.flutter_mozilla_components

import android.content.Context
import org.mozilla.geckoview.GeckoRuntime
import org.mozilla.geckoview.GeckoRuntimeSettings

/** Holds the one engine runtime of the process: made on first use, gone after shutdown. */
object EngineProvider {
    private var runtime: GeckoRuntime? = null

    @Synchronized
    fun getOrCreateRuntime(context: Context): GeckoRuntime =
        runtime ?: GeckoRuntime.create(context, GeckoRuntimeSettings()).also { runtime = it }

    /** Shuts the runtime down; the next use makes a new one. */
    @Synchronized
    fun shutdown() {
        runtime?.shutdown()
        runtime = null
    }
}
