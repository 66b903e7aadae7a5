package eu.pelnotra.flutter_tor

import android.os.Handler
import android.os.Looper
import eu.pelnotra.flutter_tor.generated.TorLogApi
import eu.pelnotra.flutter_tor.generated.TorLogMessage
import eu.pelnotra.flutter_tor.generated.TorStatus

/**
 * Sends the Tor manager's log messages and Tor's status to Dart. It may be called from any thread:
 * the messages go out on the main thread, as Flutter's channels require.
 */
class LogHandler(val torLogApi: TorLogApi) {
  private val mainHandler = Handler(Looper.getMainLooper())

  /** Sends a [TorLogMessage] with the current time, e.g. severity "NOTICE" or "ERR". */
  fun sendLog(severity: String, message: String) {
    val log = TorLogMessage(severity, message, System.currentTimeMillis())
    mainHandler.post { torLogApi.onLogMessage(log) {} }
  }

  fun sendStatus(status: TorStatus) {
    mainHandler.post { torLogApi.onStatusChanged(status) {} }
  }
}
