/*
 * Routes each deletion request from the Flutter side to the matching method of
 * GeckoDeleteBrowsingDataControllerImpl, choosing the method by the integer id fixed at
 * construction. Most ids launch the call in the implementation's shared coroutine scope and turn
 * its Result into a reply list through replyCallback. Ids 4 and 5 hand the reply to
 * GeckoFetchApiReplyHandler instead. Replies are sent after onMessage has returned.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import android.util.Log

import androidx.compose.runtime.RecomposerExternalSyntheticLambda6

import eu.pelnotra.flutter_mozilla_components.api.GeckoDeleteBrowsingDataControllerImpl

import io.flutter.plugin.common.BasicMessageChannel

import kotlinx.coroutines.launch

/**
 * One instance serves one channel, so classId also fixes the message format: ids 0 to 5 ignore the
 * message, and 6 and up read a list of arguments.
 */
class GeckoDeleteBrowsingDataControllerHandler(val impl: GeckoDeleteBrowsingDataControllerImpl, val classId: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (classId) {
            0 -> {
                val callback = replyCallback(reply)
                GeckoDeleteBrowsingDataControllerImpl.coroutineScope.launch {
                    // runCatching inside the coroutine turns an exception from the call into the
                    // error reply instead of letting it escape the launched job.
                    callback(runCatching { impl.deleteDownloadsInRange() })
                }
            }
            1 -> {
                val callback = replyCallback(reply)
                GeckoDeleteBrowsingDataControllerImpl.coroutineScope.launch {
                    callback(runCatching { impl.deleteBrowsingHistory() })
                }
            }
            2 -> {
                val callback = replyCallback(reply)
                GeckoDeleteBrowsingDataControllerImpl.coroutineScope.launch {
                    callback(runCatching { impl.deleteBrowsingHistoryRange() })
                }
            }
            3 -> {
                val callback = replyCallback(reply)
                GeckoDeleteBrowsingDataControllerImpl.coroutineScope.launch {
                    callback(runCatching { impl.deleteCookies() })
                }
            }
            // The site permissions go in the shared scope, the site storage through the engine's
            // callbacks; either replies when done.
            4 -> RecomposerExternalSyntheticLambda6(14, impl, GeckoFetchApiReplyHandler(reply, 14)).invoke()
            5 -> RecomposerExternalSyntheticLambda6(13, impl, GeckoFetchApiReplyHandler(reply, 13)).invoke()
            6 -> {
                // Element 0 is the session id. A message that is not a list, or whose first
                // element is not a String, throws here on the calling thread, before anything is
                // launched, so replyCallback never sees the error.
                val args = message as List<Any?>
                val sessionId = args[0] as String
                val callback = replyCallback(reply)
                GeckoDeleteBrowsingDataControllerImpl.coroutineScope.launch {
                    callback(runCatching { impl.deleteTabState(sessionId) })
                }
            }
            else -> {
                // Id 7, as GeckoDeleteBrowsingDataController.setUp assigns it, and any other id
                // land here. Element 1 is the origins list, and both elements go to the
                // two-argument deleteTabState.
                val args = message as List<Any?>
                val sessionId = args[0] as String
                val origins = args[1] as List<String>
                val callback = replyCallback(reply)
                GeckoDeleteBrowsingDataControllerImpl.coroutineScope.launch {
                    callback(runCatching { impl.deleteTabState(sessionId, origins) })
                }
            }
        }
    }

    // Sends the outcome of the launched work back over the channel.
    private fun replyCallback(reply: BasicMessageChannel.Reply<Any?>): (Result<Unit>) -> Unit = { result ->
        val error = result.exceptionOrNull()
        if (error == null) {
            // A success reply is a one-element list holding null.
            reply.reply(listOf(null))
        } else if (error is FlutterError) {
            // A FlutterError keeps its own code, message and details, in that order.
            reply.reply(listOf(error.code, error.message, error.details))
        } else {
            // Other errors are described by class name, text and trace. For example,
            // IllegalStateException("x") gives ["IllegalStateException",
            // "java.lang.IllegalStateException: x", "Cause: null, Stacktrace: …"].
            reply.reply(listOf(error.javaClass.simpleName, error.toString(), "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error)))
        }
    }
}
