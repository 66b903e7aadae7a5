package eu.pelnotra.flutter_mozilla_components.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.support.v4.media.session.`MediaSessionCompat$MediaSessionImplApi22`
import androidx.core.provider.CallbackWrapper

/**
 * The service that holds the browser's media session ("MozacMediaSession", with the app's
 * media-button receiver) while it runs; the session is built from this service as its context.
 */
class MediaSessionService : Service() {
    @JvmField
    var mediaSession: CallbackWrapper? = null

    override fun onCreate() {
        super.onCreate()
        mediaSession = CallbackWrapper(this)
    }

    override fun onDestroy() {
        (mediaSession?.mCallback as `MediaSessionCompat$MediaSessionImplApi22`?)?.mSessionFwk?.release()
        mediaSession = null
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /** Read by callers to have the class initialized. */
        @JvmField
        val `$r8$clinit` = 0
    }
}
