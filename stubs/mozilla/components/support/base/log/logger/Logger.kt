// Replacement for Mozilla Android components' Logger (called members only): a tag in front of Log.
package mozilla.components.support.base.log.logger

import mozilla.components.support.base.log.Log

/** Logs under one tag. */
class Logger(private val tag: String? = null) {
    fun debug(message: String, throwable: Throwable? = null) = Log.log(Log.Priority.DEBUG, tag, throwable, message)

    fun info(message: String, throwable: Throwable? = null) = Log.log(Log.Priority.INFO, tag, throwable, message)

    fun warn(message: String, throwable: Throwable? = null) = Log.log(Log.Priority.WARN, tag, throwable, message)

    fun error(message: String, throwable: Throwable? = null) = Log.log(Log.Priority.ERROR, tag, throwable, message)
}
