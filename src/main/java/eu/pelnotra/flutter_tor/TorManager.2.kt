package eu.pelnotra.flutter_tor

import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun TorManager.stop() {
    logHandler.sendLog("NOTICE", "Stopping Tor...")

    val impl = CompletableDeferred<Boolean>()
    // Published before cleanup() so a STATUS_OFF arriving during cleanup completes this deferred
    // instead of being missed.
    stopSignal = impl

    try {
        cleanup()

        // Wait for the STATUS_OFF signal, but give up after 10 seconds
        val stopped = withTimeoutOrNull(10000L) {
            impl.await()
        }

        // Null means the ten-second timeout expired; false is also treated as not stopped.
        if (stopped != true) {
            Log.w("TorManager", "Did not receive STATUS_OFF within 10000ms \u2014 proceeding anyway")
        }

        logHandler.sendLog("NOTICE", "Tor stopped")
    } catch (e: Exception) {
        Log.e("TorManager", "Error stopping Tor", e)
        cleanup()
    } finally {
        stopSignal = null
        unregisterReceivers()
    }
}
