// Replacement for Mozilla Android components' support-base Log (called members only): hands each
// entry at or above the log level to every sink that was added.
package mozilla.components.support.base.log

import java.util.concurrent.CopyOnWriteArrayList
import mozilla.components.support.base.log.sink.LogSink

object Log {
    /** Entries below this priority are dropped. */
    @JvmField
    var logLevel: Priority = Priority.DEBUG

    private val sinks = CopyOnWriteArrayList<LogSink>()

    @JvmStatic
    fun addSink(sink: LogSink) {
        sinks.add(sink)
    }

    @JvmStatic
    fun log(
        priority: Priority = Priority.DEBUG,
        tag: String? = null,
        throwable: Throwable? = null,
        message: String,
    ) {
        if (priority >= logLevel) {
            sinks.forEach { it.log(priority, tag, throwable, message) }
        }
    }

    enum class Priority { DEBUG, INFO, WARN, ERROR }
}
