package eu.pelnotra.flutter_mozilla_components.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import mozilla.components.concept.engine.Engine

/** The service that other apps bind to for custom tabs; it warms up the browser's engine. */
class CustomTabsService : Service() {
    /** The engine of the running components, set up without the Flutter UI if there are none. */
    val engine: Engine
        get() = GlobalComponents.ensureExternalComponents(this).core.engine

    override fun onBind(intent: Intent?): IBinder? = null
}
