package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

/**
 * Lets [handler] answer the messages on `dev.flutter.pigeon.flutter_mozilla_components.<api>.<method>`,
 * in the plugin's codec. A message is the list of the method's arguments (none: null, read as empty).
 */
internal fun BinaryMessenger.setUpHostMethod(
    api: String,
    method: String,
    handler: (args: List<Any?>, reply: BasicMessageChannel.Reply<Any?>) -> Unit,
) = BasicMessageChannel(this, "dev.flutter.pigeon.flutter_mozilla_components.$api.$method", GeckoMlApiCodec)
    .setMessageHandler { message, reply -> handler((message as List<Any?>?).orEmpty(), reply) }
