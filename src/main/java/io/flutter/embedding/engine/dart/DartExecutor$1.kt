package io.flutter.embedding.engine.dart

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoBrowserExtensionApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * Two of the app's host API implementations, which the shrunk build merged into one class under a
 * name of the Flutter engine's: [classId] 4 is the browser extension API, 5 the gesture API.
 */
class `DartExecutor$1`(@JvmField val classId: Int) : GeckoBrowserExtensionApi, GeckoGestureApi {
    /** A later config for the same session replaces the earlier one. */
    override fun setGestureConfig(sessionId: String, gestureConfig: GeckoGestureConfig) {
        gestureConfigs[sessionId] = gestureConfig
    }

    companion object {
        /** The gesture settings of each session, by session id; the engine view's gesture handling reads them. */
        @JvmField
        val gestureConfigs: MutableMap<String, GeckoGestureConfig> = ConcurrentHashMap()
    }
}
