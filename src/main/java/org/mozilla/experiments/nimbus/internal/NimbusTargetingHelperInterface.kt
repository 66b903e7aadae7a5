package org.mozilla.experiments.nimbus.internal

/**
 * Evaluates targeting expressions against the app context and the JSON the helper was made with.
 */
interface NimbusTargetingHelperInterface {
    fun `evalJexl`(`expression`: kotlin.String): kotlin.Boolean

    // Describes the evaluation as JSON text instead of raising on a failed one.
    fun `evalJexlDebug`(`expression`: kotlin.String): kotlin.String

    companion object
}
