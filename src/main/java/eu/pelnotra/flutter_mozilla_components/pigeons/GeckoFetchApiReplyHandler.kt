/*
 * Turns a Kotlin Result into the list a Pigeon channel reply expects. A failure becomes a
 * three-item list of code, message and details, while a success is cast by classId and wrapped in
 * a one-item list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel

/** Sends a [Result] back to Flutter as a Pigeon reply list; [classId] selects the expected value type. */
class GeckoFetchApiReplyHandler(private val handle: BasicMessageChannel.Reply<Any?>, private val classId: Int) : (Result<Any>) -> Unit {
  override fun invoke(result: Result<Any>) {
    result.exceptionOrNull()?.let { exception ->
      val wrappedError = if (exception is FlutterError) {
         // A FlutterError keeps its own code, message and details, so Flutter receives them
         // unchanged.
         listOf(exception.code, exception.message, exception.details)
       } else {
         // Other exceptions use the class's simple name as the code and put the cause and stack
         // trace in the details.
         listOf(
           exception::class.java.simpleName,
           exception.toString(),
           "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
         )
       }
      handle.reply(wrappedError)
    } ?: run {
      // A wrong outer type throws ClassCastException before any reply; ids mapped to null, such as
      // 6, always reply listOf(null).
      val wrappedResult = when (classId) {
        0 -> result.getOrNull() as GeckoFetchResponse?
        1 -> result.getOrNull() as String?
        2 -> result.getOrNull() as Boolean?
        3 -> result.getOrNull() as List<String?>?
        4 -> result.getOrNull() as Boolean?
        5 -> result.getOrNull() as List<*>?
        6 -> null
        7 -> null
        8 -> result.getOrNull() as Cookie?
        9 -> null
        10 -> null
        11 -> null
        12 -> null
        13 -> null
        14 -> null
        15 -> null
        16 -> null
        17 -> null
        18 -> result.getOrNull() as List<Cookie?>?
        19 -> null
        20 -> result.getOrNull() as List<*>?
        21 -> result.getOrNull() as List<*>?
        22 -> null
        23 -> result.getOrNull() as List<*>?
        24 -> result.getOrNull() as List<*>?
        25 -> null
        26 -> null
        27 -> null
        28 -> null
        else -> result.getOrNull() as List<*>?
      }
      handle.reply(listOf(wrappedResult))
    }
  }
}
