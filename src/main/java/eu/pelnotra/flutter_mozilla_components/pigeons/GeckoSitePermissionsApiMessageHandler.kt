/*
 * Runs the site-permission operation chosen by classId for one GeckoSitePermissionsApiImpl: 0
 * reads, 1 saves and any other value deletes. Arguments are cast from the message list before the
 * work is launched on GeckoSitePermissionsApiImpl.coroutineScope. The impl's callback then sends
 * the reply. A read gets the permissions, possibly null, wrapped in a list; a save or delete gets
 * [null]; a failure gets the GeckoMlApiError.create list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoSitePermissionsApiImpl

import io.flutter.plugin.common.BasicMessageChannel

import kotlinx.coroutines.launch

class GeckoSitePermissionsApiMessageHandler(private val impl: GeckoSitePermissionsApiImpl, private val classId: Int) : BasicMessageChannel.MessageHandler<Any?> {

    override fun onMessage(
        message: Any?,
        reply: BasicMessageChannel.Reply<Any?>,
    ) {
        when (classId){
            0 -> {
                val args = message as List<Any?>
                // Read and delete both take the site String at position 0 and the persisted
                // Boolean at position 1. A null or wrongly typed element throws before the launch.
                val siteArg = args[0] as String
                val persistedArg = args[1] as Boolean

                GeckoSitePermissionsApiImpl.coroutineScope.launch {
                    impl.getSitePermissions(siteArg, persistedArg) { result: Result<SitePermissions?> ->
                        val wrapped: List<Any?> = try {
                            // A null SitePermissions still counts as success and is sent as
                            // [null].
                            val data = result.getOrThrow()
                            listOf(data)
                        } catch (exception: Throwable) {
                            GeckoMlApiError.create(exception)
                        }
                        reply.reply(wrapped)
                    }
                }
            }
            1 -> {
                val args = message as List<Any?>
                // The first element is cast directly to SitePermissions, and the Boolean at
                // position 1 is passed on as inPrivate.
                val permissionsArg = args[0] as SitePermissions
                val inPrivateArg = args[1] as Boolean

                GeckoSitePermissionsApiImpl.coroutineScope.launch {
                    impl.setSitePermissions(permissionsArg, inPrivateArg) { result: Result<Unit> ->
                        val wrapped: List<Any?> = try {
                            // A saved set has no value: the reply is [null], as for delete.
                            result.getOrThrow()
                            listOf(null)
                        } catch (exception: Throwable) {
                            GeckoMlApiError.create(exception)
                        }
                        reply.reply(wrapped)
                    }
                }
            }
            else -> {
                val args = message as List<Any?>
                val siteArg = args[0] as String
                val persistedArg = args[1] as Boolean

                GeckoSitePermissionsApiImpl.coroutineScope.launch {
                    impl.deleteSitePermissions(siteArg, persistedArg) { result: Result<Unit> ->
                        val wrapped: List<Any?> = try {
                            // getOrThrow is called only to surface a failure, and its Unit value
                            // is discarded.
                            result.getOrThrow()
                            listOf(null)
                        } catch (exception: Throwable) {
                            GeckoMlApiError.create(exception)
                        }
                        reply.reply(wrapped)
                    }
                }
            }
        }

    }
}
