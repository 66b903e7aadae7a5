package mozilla.components.service.fxa

import mozilla.appservices.fxaclient.FxaException
import mozilla.components.service.fxa.manager.GlobalAccountManager
import mozilla.components.support.base.log.logger.Logger

/**
 * Runs [block], passing every handled FxaException (authentication ones included) to [errorHandler].
 */
internal suspend fun <T> handleFxaExceptions(
    logger: Logger,
    operation: String,
    errorHandler: (FxaException) -> T,
    block: suspend () -> T,
): T = handleFxaExceptions(logger, operation, block, { errorHandler(it) }, { errorHandler(it) })

/**
 * An exception handler used for handling the various FxaExceptions that fxa-client may throw.
 * @param logger A [Logger] to be used to record errors/logs.
 * @param operation String error describing the currently executing operation.
 * @param block A block of code which is expected to throw.
 * @param authErrorHandler A callback which will be invoke for FxaException.Authentication types.
 * @param errorHandler A callback which will be invoke for the other handled FxaException types.
 */
internal suspend fun <T> handleFxaExceptions(
    logger: Logger,
    operation: String,
    block: suspend () -> T,
    authErrorHandler: (FxaException.Authentication) -> T,
    errorHandler: (FxaException) -> T,
): T {
    try {
        logger.info("Executing: $operation")
        // The success line is logged only when block returns without throwing.
        return block().also { logger.info("Successfully executed: $operation") }
    } catch (e: FxaException) {
        // Only the listed types are turned into a return value; Panic and any unlisted
        // FxaException subtype propagate, and non-FxaException throwables are never caught here.
        when (e) {
            // Note: panics and all other exception types must be re-thrown.
            is FxaException.Panic -> throw e
            is FxaException.Network,
            is FxaException.Authentication,
            is FxaException.Other,
            is FxaException.OriginMismatch,
            is FxaException.NoExistingAuthFlow,
            -> {
                if (e is FxaException.Authentication) {
                    logger.warn("Auth error while running: $operation")
                    // The account manager is told of every auth failure before the caller's
                    // handler runs, even if that handler returns normally.
                    GlobalAccountManager.authError(operation)
                    return authErrorHandler(e)
                } else {
                    // Non-auth errors are logged at error level with the exception, while auth
                    // errors only get a warning without it.
                    logger.error("Error while running: $operation", e)
                    return errorHandler(e)
                }
            }
            else -> throw e
        }
    }
}
