/*
 * Registers one Flutter message channel per GeckoPushApi method and routes each incoming call to
 * the implementation passed to setUp. Each handler reads its arguments from the message list and
 * calls the matching method with a callback. It replies only when that callback runs, so the
 * implementation may answer later. A success is sent as a one-element list holding the value, and
 * a failure as the list built by GeckoMlApiError.create. Passing null instead of an implementation
 * clears all six handlers, so setUp can be called again to detach the API.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Every method reports through its callback, never a return value. The channel handler holds its
 * reply until the callback is called, so a callback that never runs leaves the Dart caller without
 * an answer.
 */
interface GeckoPushApi {
    /**
     * The Result may carry a null status. On success that null is sent as [null] and is not
     * treated as an error.
     */
    fun getPushStatus( callback: (Result<GeckoPushStatus?>) -> Unit)
    /**
     * distributor is the only value the handler reads from the message, taken from its first
     * element.
     */
    fun setDistributor(distributor: String, callback: (Result<GeckoPushStatus?>) -> Unit)
    fun removeDistributor( callback: (Result<GeckoPushStatus?>) -> Unit)
    fun renewRegistration( callback: (Result<GeckoPushStatus?>) -> Unit)
    /**
     * reason is read from the first message element, the same way as distributor.
     */
    fun suspendForProfileSwitch(reason: String, callback: (Result<GeckoPushStatus?>) -> Unit)
    /**
     * This method returns a list, and that whole list, whose elements may be null, becomes the
     * single element of the reply list.
     */
    fun getSubscriptions( callback: (Result<List<GeckoPushSubscription?>>) -> Unit)

    companion object {
        /** The codec used by GeckoPushApi. */
        val codec: MessageCodec<Any?> by lazy {
            // Reuses GeckoMlApiCodec, so push statuses and subscriptions must be types that codec
            // can write and read.
            GeckoMlApiCodec
        }
        /**
         * Sets up an instance of `GeckoPushApi` to handle messages through the `binaryMessenger`.
         */
        @JvmOverloads
        fun setUp(binaryMessenger: BinaryMessenger, api: GeckoPushApi?) {
            val messageChannelSuffix: String = """""".takeIf { it.isNotEmpty() }?.let { ".$it" } ?: ""
            // Each run block builds one channel whose name joins the fixed prefix, the interface
            // name and the method name. The Dart side must use the same string, or its calls reach
            // no handler.
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoPushApi.getPushStatus$messageChannelSuffix",
                    codec
                )
                if (api != null) {
                    // The incoming message is ignored because getPushStatus takes no arguments.
                    channel.setMessageHandler { _, reply ->
                        api.getPushStatus{ result: Result<GeckoPushStatus?> ->
                            val error = result.exceptionOrNull()
                            // exceptionOrNull is checked first, so a failed Result never reaches
                            // getOrNull.
                            if (error != null) {
                                reply.reply(GeckoMlApiError.create(error))
                            } else {
                                val data = result.getOrNull()
                                // For example, a status S is sent as the list [S], and a null
                                // status as [null].
                                reply.reply(listOf(data))
                            }
                        }
                    }
                } else {
                    // A null handler unregisters this channel name, so later messages are no
                    // longer delivered to any earlier api.
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoPushApi.setDistributor$messageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        val args = message as List<Any?>
                        // The cast throws if the first element is missing, null or not a String,
                        // and setDistributor is then never called.
                        val distributorArg = args[0] as String
                        api.setDistributor(distributorArg) { result: Result<GeckoPushStatus?> ->
                            val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(GeckoMlApiError.create(error))
                            } else {
                                val data = result.getOrNull()
                                reply.reply(listOf(data))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoPushApi.removeDistributor$messageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        api.removeDistributor{ result: Result<GeckoPushStatus?> ->
                            val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(GeckoMlApiError.create(error))
                            } else {
                                val data = result.getOrNull()
                                reply.reply(listOf(data))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoPushApi.renewRegistration$messageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        api.renewRegistration{ result: Result<GeckoPushStatus?> ->
                            val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(GeckoMlApiError.create(error))
                            } else {
                                val data = result.getOrNull()
                                reply.reply(listOf(data))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoPushApi.suspendForProfileSwitch$messageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        val args = message as List<Any?>
                        // Same decoding as setDistributor: a missing, null or non-String first
                        // element throws before suspendForProfileSwitch runs.
                        val reasonArg = args[0] as String
                        api.suspendForProfileSwitch(reasonArg) { result: Result<GeckoPushStatus?> ->
                            val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(GeckoMlApiError.create(error))
                            } else {
                                val data = result.getOrNull()
                                reply.reply(listOf(data))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoPushApi.getSubscriptions$messageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        api.getSubscriptions{ result: Result<List<GeckoPushSubscription?>> ->
                            val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(GeckoMlApiError.create(error))
                            } else {
                                val data = result.getOrNull()
                                // For example, subscriptions A and null come back as [[A, null]],
                                // a list nested inside the reply list.
                                reply.reply(listOf(data))
                            }
                        }
                    }
                } else {
                    // With a null api this clears the last of the six handlers.
                    channel.setMessageHandler(null)
                }
            }
        }
    }
}
