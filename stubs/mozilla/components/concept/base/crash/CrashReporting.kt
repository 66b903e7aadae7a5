// Replacement for Mozilla Android components' CrashReporting (called members only).
package mozilla.components.concept.base.crash

/** Reports exceptions that the app caught. */
interface CrashReporting {
    fun submitCaughtException(throwable: Throwable)
}
