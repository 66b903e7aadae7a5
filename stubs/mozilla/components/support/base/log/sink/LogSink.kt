// Replacement for Mozilla Android components' LogSink (called members only).
package mozilla.components.support.base.log.sink

import mozilla.components.support.base.log.Log

/** Takes log entries. */
interface LogSink {
    fun log(priority: Log.Priority, tag: String?, throwable: Throwable?, message: String)
}
