// Replacement of the components' Logger (outside code): called members only, written to Android's log.
package mozilla.components.support.base.log.logger

import android.util.Log

/** Writes log entries under a tag. */
class Logger(private val tag: String? = null) {
    fun debug(message: String, throwable: Throwable? = null) {
        Log.d(tag, message, throwable)
    }
}
