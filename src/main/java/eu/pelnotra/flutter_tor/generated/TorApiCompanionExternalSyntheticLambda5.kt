package eu.pelnotra.flutter_tor.generated

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureApiPigeonUtils
import io.flutter.plugin.common.BasicMessageChannel

/** Sends the [Result] of a TorApi method back to Flutter as a Pigeon reply list: [value], or [code, message, details]. */
class TorApiCompanionExternalSyntheticLambda5(private val reply: BasicMessageChannel.Reply<Any?>) : (Result<Any?>) -> Unit {
  override fun invoke(result: Result<Any?>) {
    val error = result.exceptionOrNull()
    // A method without a value answers [null].
    val value = result.getOrNull().takeUnless { it == Unit }
    reply.reply(if (error == null) listOf(value) else GeckoGestureApiPigeonUtils.wrapError(error))
  }
}
