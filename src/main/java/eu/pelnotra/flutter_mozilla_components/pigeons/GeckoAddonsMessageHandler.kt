/*
 * Decodes one incoming channel message for the single add-on method picked by the id fixed at
 * construction. It unpacks the positional argument list and forwards the call, with the
 * GeckoAddonsApiImpl, to a top-level function. Most calls run in a coroutine on impl.scope and
 * answer through a ReplyCallback, whose id selects how the result is encoded. Calls on an
 * installed add-on go through impl.withInstalledAddon instead. The auto-update getter and
 * invokeAddonAction reply at once on the calling thread.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import android.util.Log
import eu.pelnotra.flutter_mozilla_components.api.GeckoAddonsApiImpl
import io.flutter.plugin.common.BasicMessageChannel
import kotlinx.coroutines.launch

/**
 * classId is the index from GeckoAddonsApi's method list. Index 16, and any id without its own
 * case, falls to the else branch.
 */
class GeckoAddonsMessageHandler(private val impl: GeckoAddonsApiImpl, val classId: Int): BasicMessageChannel.MessageHandler<Any?> {
    /**
     * Each branch ends with Unit or with reply.reply, whose value is Unit, so the when has the
     * Unit type that onMessage returns.
     */
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) = when (classId) {
        10 -> {
            // The message must be a List whose positions follow the Dart argument order. A
            // non-list, or an element of the wrong type, throws here before any reply callback
            // exists.
            val args = message as List<Any?>
            val idArg = args[0] as String
            // The callback goes to withInstalledAddon, not to the block. The block only gets the
            // add-on as it, and reply id 3 sends an empty success.
            impl.withInstalledAddon(idArg, ReplyCallback(reply, 3)) {
                uninstallAddon(impl, it)
            }
            Unit
        }
        13 -> {
            val args = message as List<Any?>
            val idArg = args[0] as String
            // Launched on impl.scope, so onMessage returns at once and the coroutine answers later
            // through id 5.
            impl.scope.launch { 
                getLastUpdateAttempt(impl, idArg, ReplyCallback(reply, 5))
            }
            Unit
        }
        15 -> {
            // Answered synchronously from the stored preference
            val enabled = impl.prefs.getBoolean("addon_auto_update_enabled", true)
            // Invoked on the calling thread. Id 1 sends [enabled], for example [true].
            ReplyCallback(reply, 1).invoke(Result.success(enabled))
            Unit
        }
        0 -> {
            val args = message as List<Any?>
            val updateArg = args[0] as Boolean
            impl.scope.launch { 
                getAddons(impl, updateArg, ReplyCallback(reply, 6))
            }
            Unit
        }
        11 -> {
            val args = message as List<Any?>
            val idArg = args[0] as String
            val callback = ReplyCallback(reply, 9)
            // Add-ons installed from a local file take the withInstalledAddon path with the raw
            // id, and all others update in a coroutine. Both routes share the same id-9 callback.
            if (impl.isLocalFileInstalledAddon(idArg)) {
                impl.withInstalledAddon(idArg, callback) {
                    updateLocalAddon(impl, idArg)
                }
            } else {
                impl.scope.launch { 
                    updateAddon(impl, idArg, callback)
                }
            }
            Unit
        }
        14 -> {
            val args = message as List<Any?>
            val sourceUriArg = args[0] as String
            val isLocalFile = sourceUriArg.startsWith("file://")
            impl.scope.launch { 
                installAddon(impl, sourceUriArg, isLocalFile, ReplyCallback(reply, 7))
            }
            Unit
        }
        9 -> {
            val args = message as List<Any?>
            val idArg = args[0] as String
            val enabledArg = args[1] as Boolean
            impl.withInstalledAddon(idArg, ReplyCallback(reply, 13)) {
                setAddonPinned(impl, it, enabledArg)
            }
            Unit
        }
        7 -> {
            val args = message as List<Any?>
            val idArg = args[0] as String
            impl.withInstalledAddon(idArg, ReplyCallback(reply, 10)) {
                disableAddon(impl, it)
            }
            Unit
        }
        6 -> {
            val args = message as List<Any?>
            val idArg = args[0] as String
            impl.withInstalledAddon(idArg, ReplyCallback(reply, 4)) {
                enableAddon(impl, it)
            }
            Unit
        }
        12 -> {
            // checkForUpdates takes no arguments, so the message is never read.
            impl.scope.launch { 
                checkForUpdates(impl, ReplyCallback(reply, 0))
            }
            Unit
        }
        5 -> {
            val args = message as List<Any?>
            val idArg = args[0] as String
            val typeArg = args[1] as WebExtensionActionType
            try {
                // The success reply [null] is built as soon as launch returns, without waiting for
                // invokeAddonAction. An exception inside the coroutine goes to the scope; this
                // catch only sees failures raised while starting it.
                impl.scope.launch { 
                    invokeAddonAction(impl, idArg, typeArg)
                }
                listOf(null)
            } catch (exception: Throwable) {
                // Builds the same three-element failure shape that ReplyCallback uses: code,
                // message and details.
                exception.let { if (it is FlutterError) listOf<Any?>(it.code, it.message, it.details) else listOf<Any?>(it.javaClass.simpleName, "$it", "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}") }
            }.let { reply.reply(it) }
        }
        8 -> {
            val args = message as List<Any?>
            val idArg = args[0] as String
            val allowedArg = args[1] as Boolean
            impl.withInstalledAddon(idArg, ReplyCallback(reply, 2)) {
                setAddonAllowedInPrivateBrowsing(impl, it, allowedArg)
            }
            Unit
        }
        4 -> {
            val args = message as List<Any?>
            // AddonStoreApp arrives already decoded by the codec, and numeric arguments are read
            // as Long.
            val appArg = args[0] as AddonStoreApp
            val limitArg = args[1] as Long
            impl.scope.launch { 
                getStoreAddons(impl, appArg, limitArg, ReplyCallback(reply, 15))
            }
            Unit
        }
        1 -> {
            val args = message as List<Any?>
            val idArg = args[0] as String
            val localInstalledOnlyArg = args[1] as Boolean
            impl.scope.launch { 
                getAddonById(impl, idArg, localInstalledOnlyArg, ReplyCallback(reply, 11))
            }
            Unit
        }
        2 -> {
            val args = message as List<Any?>
            val urlArg = args[0] as String
            impl.scope.launch { 
                getAddonStoreInfo(impl, urlArg, ReplyCallback(reply, 14))
            }
            Unit
        }
        3 -> {
            val args = message as List<Any?>
            val queryArg = args[0] as String
            val appArg = args[1] as AddonStoreApp
            val pageArg = args[2] as Long
            val pageSizeArg = args[3] as Long
            // Arguments pass in query, app, page, page-size order, and the result list returns
            // through id 8.
            impl.scope.launch { 
                searchAddons(impl, queryArg, appArg, pageArg, pageSizeArg, ReplyCallback(reply, 8))
            }
            Unit
        }
        else -> {
            // Serves setAutoUpdateEnabled at index 16. Its reply, id 12, is an empty success.
            val args = message as List<Any?>
            val enabledArg = args[0] as Boolean
            impl.scope.launch { 
                setAutoUpdateEnabled(impl, enabledArg, ReplyCallback(reply, 12))
            }
            Unit
        }
    }
}
