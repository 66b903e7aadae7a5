/*
 * Turns a Result from an add-on call into the reply list a Pigeon caller decodes, with the
 * encoding chosen by the id given at construction. Every branch sends a three-element list on
 * failure and a one-element list on success. The branches differ only in the type the success
 * value is cast to, or in sending [null] for calls with no return value. The id therefore fixes
 * both the expected result type and the reply shape, and it must match the method that created the
 * callback.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Implements the function type (Result<Any?>) -> Unit, so it can be passed wherever a plain
 * callback is expected and is called as callback(result).
 */
class ReplyCallback(private val handle: BasicMessageChannel.Reply<Any?>, private val classId: Int): ((Result<Any?>) -> Unit) {
    /**
     * The when yields handle.reply's Unit, which serves as invoke's return value.
     */
    override fun invoke(result: Result<Any?>) = when (classId) {
        // Id 21 answers a call with no return value: a successful result is sent as [null]
        // whatever value it holds.
        21 -> {
            if (result.isFailure) {
                // This failure encoding repeats in every branch. A FlutterError keeps its own
                // code, message and details; any other throwable becomes its simple class name,
                // its toString, and a text holding its cause and stack trace. For example,
                // Result.failure(IllegalStateException("gone")) replies ["IllegalStateException",
                // "java.lang.IllegalStateException: gone", "Cause: null, Stacktrace: ..."].
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                handle.reply(listOf(null))
            }
        }
        // Id 18 expects a list. A null success value is sent as [null], not as an empty list.
        18 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                // The success value must be a List or null; any other type makes this cast throw
                // out of invoke before handle.reply is reached. The same precondition holds, each
                // with its own type, in every casting branch.
                val data = (result.getOrNull() as List<*>?)
                // Wrapping in listOf gives the one-element success envelope, so a result of [a, b]
                // is sent as [[a, b]].
                handle.reply(listOf(data))
            }
        }
        // Id 5 serves getLastUpdateAttempt. The value is an AddonUpdateAttemptInfo or null, and
        // null is sent as [null].
        5 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as AddonUpdateAttemptInfo?)
                handle.reply(listOf(data))
            }
        }
        // Id 2 is the reply for setAddonAllowedInPrivateBrowsing and carries an AddonInfo.
        2 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as AddonInfo?)
                handle.reply(listOf(data))
            }
        }
        // Id 17 is another no-value reply: any success value, even a non-null one, is dropped and
        // [null] is sent.
        17 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                handle.reply(listOf(null))
            }
        }
        // Id 13 answers setAddonPinned. Ids 2, 4, 10, 11 and 13 all decode an AddonInfo the same
        // way and differ only in which handler method picks them.
        13 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as AddonInfo?)
                handle.reply(listOf(data))
            }
        }
        // Id 16 expects a Boolean: Result.success(false) is sent as [false], which Dart can tell
        // apart from a null value sent as [null].
        16 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as Boolean?)
                handle.reply(listOf(data))
            }
        }
        // Id 19 casts the success value to AppLinkTarget.
        19 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as AppLinkTarget?)
                handle.reply(listOf(data))
            }
        }
        // Id 11 is chosen by getAddonById, and a null success value reaches Dart as [null].
        11 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as AddonInfo?)
                handle.reply(listOf(data))
            }
        }
        // Id 0 is the reply for checkForUpdates, so a successful result is always sent as [null].
        0 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                handle.reply(listOf(null))
            }
        }
        // Id 12 is used by setAutoUpdateEnabled. The new flag is not echoed back, and success is
        // [null].
        12 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                handle.reply(listOf(null))
            }
        }
        // Id 7 answers installAddon with [null] on success, so the reply carries no add-on data.
        7 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                handle.reply(listOf(null))
            }
        }
        // Id 10 is the disableAddon reply and carries an AddonInfo.
        10 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as AddonInfo?)
                handle.reply(listOf(data))
            }
        }
        // Id 9 is shared by both update routes in the handler, local-file and coroutine, so both
        // must complete with an AddonUpdateAttemptInfo or null.
        9 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as AddonUpdateAttemptInfo?)
                handle.reply(listOf(data))
            }
        }
        // Id 20 casts the success value to AppLinkResolutionResult.
        20 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as AppLinkResolutionResult?)
                handle.reply(listOf(data))
            }
        }
        // Id 24 casts to the boxed Long, so an Int success value throws here instead of being
        // widened.
        24 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as Long?)
                handle.reply(listOf(data))
            }
        }
        // Id 4 is the enableAddon reply and carries an AddonInfo.
        4 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as AddonInfo?)
                handle.reply(listOf(data))
            }
        }
        // Id 6 carries the list from getAddons. The star-projected cast checks only that the value
        // is a List; its elements go to the codec as they are.
        6 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as List<*>?)
                handle.reply(listOf(data))
            }
        }
        // Id 15 is used by getStoreAddons and, like ids 6, 8 and 18, sends the list unchanged
        // inside the envelope.
        15 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as List<*>?)
                handle.reply(listOf(data))
            }
        }
        // Id 25 expects a single BookmarkNode.
        25 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as BookmarkNode?)
                handle.reply(listOf(data))
            }
        }
        // Id 3 answers uninstallAddon, and success is [null].
        3 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                handle.reply(listOf(null))
            }
        }
        // Id 1 is the reply for getAutoUpdateEnabled, which the handler invokes synchronously with
        // the preference value, so true is sent as [true].
        1 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as Boolean?)
                handle.reply(listOf(data))
            }
        }
        // Id 23 casts to List<String>, but type erasure means only the List part is checked;
        // elements are not checked to be strings.
        23 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as List<String>?)
                handle.reply(listOf(data))
            }
        }
        // Id 8 carries the list of searchAddons results.
        8 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as List<*>?)
                handle.reply(listOf(data))
            }
        }
        // Id 22 sends a String, or [null] when the success value is null.
        22 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as String?)
                handle.reply(listOf(data))
            }
        }
        // Id 26 also sends a single BookmarkNode, encoded exactly as id 25 is.
        26 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as BookmarkNode?)
                handle.reply(listOf(data))
            }
        }
        // Id 27 casts to List<BookmarkNode>, which is checked only as a List, as with id 23.
        27 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as List<BookmarkNode>?)
                handle.reply(listOf(data))
            }
        }
        // Id 28 matches id 27 in both type and encoding.
        28 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as List<BookmarkNode>?)
                handle.reply(listOf(data))
            }
        }
        // Id 14 answers getAddonStoreInfo with an AddonStoreInfo.
        14 -> {
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as AddonStoreInfo?)
                handle.reply(listOf(data))
            }
        }
        else -> {
            // Any id without its own case, whatever its value, ends here and has its success value
            // cast to BookmarkInsertTreeResult.
            if (result.isFailure) {
                handle.reply((result.exceptionOrNull() ?: Throwable()).let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }) ;
            } else {
                val data = (result.getOrNull() as BookmarkInsertTreeResult?)
                handle.reply(listOf(data))
            }
        }
    }
}
