package eu.pelnotra.flutter_mozilla_components.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The service that runs the browser's downloads. */
class DownloadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /** Read by callers to have the class initialized. */
        @JvmField
        val `$r8$clinit` = 0
    }
}
