/*
 * Handles the three web-app channels for one GeckoPwaApiImpl and picks the operation by classId: 0
 * for installWebApp, 1 for getInstalledWebApps, and any other value for installBasicShortcut.
 * onMessage reads the arguments synchronously, logs the call, then launches the work on
 * GeckoPwaApiImpl.coroutineScope and returns at once. The reply comes from the impl's callback: a
 * one-element list on success, or the list from GeckoMlApiError.create on failure.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoPwaApiImpl

import io.flutter.plugin.common.BasicMessageChannel

import kotlinx.coroutines.launch

/**
 * classId is fixed at construction, so each instance always runs the same branch.
 */
class GeckoPwaApiMessageHandler(private val impl: GeckoPwaApiImpl, private val classId: Int) :
    BasicMessageChannel.MessageHandler<Any?> {

    override fun onMessage(
        message: Any?,
        reply: BasicMessageChannel.Reply<Any?>
    ) {
        when (classId) {

            0 -> {
                // Argument positions are 0 tab id, 1 profile id, 2 context id and 3 language. Only
                // the profile id is non-null, so a null there makes the cast throw before anything
                // is launched.
                val args = message as List<Any?>
                val tabIdArg = args[0] as String?
                val profileIdArg = args[1] as String
                val contextIdArg = args[2] as String?
                val languageArg = args[3] as String?

                impl.logger.debug(
                    "installWebApp called for tabId: $tabIdArg, profileUuid: $profileIdArg, contextId: $contextIdArg",
                )
                // The arguments are read before the launch, so a malformed message throws in
                // onMessage rather than inside the coroutine.
                GeckoPwaApiImpl.coroutineScope.launch {
                    impl.installWebApp(
                        tabId = tabIdArg,
                        language = languageArg,
                        profileUuid = profileIdArg,
                        contextId = contextIdArg,
                        callback = { result ->
                            val wrapped: List<Any?> = try {
                                // getOrThrow rethrows a stored failure, so the catch below turns
                                // it into the error reply.
                                val data = result.getOrThrow()
                                listOf(data)
                            } catch (exception: Throwable) {
                                GeckoMlApiError.create(exception)
                            }
                            reply.reply(wrapped)
                        }
                    )
                }
            }

            // getInstalledWebApps takes no arguments, so the message is not read.
            1 -> {
                impl.logger.debug("getInstalledWebApps called")
                GeckoPwaApiImpl.coroutineScope.launch {
                    impl.getInstalledWebApps(
                        callback = { result ->
                            val wrapped: List<Any?> = try {
                                val data = result.getOrThrow()
                                listOf(data)
                            } catch (exception: Throwable) {
                                GeckoMlApiError.create(exception)
                            }
                            reply.reply(wrapped)
                        }
                    )
                }
            }

            else -> {
                // Uses the same four-position layout as installWebApp, but only the tab id and
                // profile id are logged.
                val args = message as List<Any?>
                val tabIdArg = args[0] as String?
                val profileUuidArg = args[1] as String
                val contextIdArg = args[2] as String?
                val languageArg = args[3] as String?

                impl.logger.debug(
                    "installBasicShortcut called for tabId: $tabIdArg, profileUuid: $profileUuidArg",
                )
                GeckoPwaApiImpl.coroutineScope.launch {
                    impl.installBasicShortcut(
                        tabId = tabIdArg,
                        language = languageArg,
                        profileUuid = profileUuidArg,
                        contextId = contextIdArg,
                        callback = { result ->
                            val wrapped: List<Any?> = try {
                                val data = result.getOrThrow()
                                listOf(data)
                            } catch (exception: Throwable) {
                                GeckoMlApiError.create(exception)
                            }
                            reply.reply(wrapped)
                        })
                }
            }
        }
    }
}
