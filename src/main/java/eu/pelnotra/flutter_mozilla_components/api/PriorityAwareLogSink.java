/*
 * Forwards log entries that meet a minimum priority, converting each kept entry into a LogLevel
 * message for the UI thread. It first drops entries below minLogPriority. It then maps the
 * priority by ordinal and appends the throwable's stack trace when one is given. Finally it hands
 * the level and the final message to a runnable posted through ThreadUtils.runOnUiThread. The
 * runnable also captures this sink, so the geckoLogging passed to the constructor stays reachable
 * from it.
 */
package eu.pelnotra.flutter_mozilla_components.api;

import androidx.work.impl.Processor$$ExternalSyntheticLambda1;

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoLogging;
import eu.pelnotra.flutter_mozilla_components.pigeons.LogLevel;

import io.flutter.embedding.engine.FlutterJNI$$ExternalSyntheticLambda0;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.text.StringsKt;

import mozilla.components.support.base.log.Log;
import mozilla.components.support.base.log.sink.LogSink;

import org.mozilla.gecko.util.ThreadUtils;

public final class PriorityAwareLogSink implements LogSink {
    public final GeckoLogging geckoLogging;
    public final Log.Priority minLogPriority;

    public PriorityAwareLogSink(Log.Priority minLogPriority, GeckoLogging geckoLogging) {
        this.minLogPriority = minLogPriority;
        this.geckoLogging = geckoLogging;
    }

    @Override
    public final void log(Log.Priority priority, String tag, Throwable throwable, String message) {
        // Throws NullPointerException if message is null, even for entries that would be dropped.
        message.getClass();
        // Enum compareTo follows declaration order. For example, with a minimum of WARN, DEBUG and
        // INFO return here while WARN and ERROR continue.
        if (priority.compareTo(this.minLogPriority) < 0) {
            return;
        }
        int ordinal = priority.ordinal();
        LogLevel logLevel;
        if (ordinal == 0) {
            logLevel = LogLevel.DEBUG;
        } else if (ordinal == 1) {
            logLevel = LogLevel.INFO;
        } else if (ordinal == 2) {
            logLevel = LogLevel.WARN;
        } else if (ordinal == 3) {
            logLevel = LogLevel.ERROR;
        } else {
            // Only ordinals 0 to 3 are mapped, and any other priority ends in a thrown error
            // instead of a log.
            FlutterJNI$$ExternalSyntheticLambda0.throwNoWhenBranchMatched();
            return;
        }
        if (throwable != null) {
            // Append the stack trace, capped at 100000 characters.
            StringWriter stringWriter = new StringWriter(256);
            // The StringWriter's 256 is only its starting capacity, and it grows to hold the full
            // trace before the cut.
            PrintWriter printWriter = new PrintWriter(stringWriter, false);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            String stackTrace = stringWriter.toString();
            stackTrace.getClass();
            // The trace goes on a new line after the original message, and only its first 100000
            // characters are kept.
            message = message + "\n" + StringsKt.take(stackTrace, 100000);
        }
        // Logging itself happens later on the UI thread, not within this call.
        ThreadUtils.runOnUiThread(new Processor$$ExternalSyntheticLambda1(this, logLevel, message, 9));
    }
}
