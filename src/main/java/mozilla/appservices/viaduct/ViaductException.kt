/*
 * Defines the errors a native call can report as subclasses of one sealed exception, so a `when`
 * can cover every case. Variants that carry a string report it as "v1=<text>", and the others
 * report an empty message. The companion acts as the call-status error handler: its lift turns an
 * error buffer into one of these variants.
 */
package mozilla.appservices.viaduct

sealed class ViaductException : Exception() {
    /**
     * The message is built on every read from v1, e.g. v1 = "timeout" gives "v1=timeout".
     */
    class NetworkException(val v1: String) : ViaductException() {
        override val message: String
            get() = "v1=$v1"
    }

    class UrlException(val v1: String) : ViaductException() {
        override val message: String
            get() = "v1=$v1"
    }

    class BackendException(val v1: String) : ViaductException() {
        override val message: String
            get() = "v1=$v1"
    }

    // Set backend when a backend was already set.
    class BackendAlreadyInitialized : ViaductException() {
        /**
         * Variants without a payload return an empty string rather than null, so message is never
         * null for them.
         */
        override val message: String
            get() = ""
    }

    // Backend not initialized.
    class BackendNotInitialized : ViaductException() {
        override val message: String
            get() = ""
    }

    class SetBackendException : ViaductException() {
        override val message: String
            get() = ""
    }

    class RequestHeaderException(val v1: String) : ViaductException() {
        override val message: String
            get() = "v1=$v1"
    }

    // URL is not using https.
    class NonTlsUrl : ViaductException() {
        override val message: String
            get() = ""
    }

    class OhttpNotSupported : ViaductException() {
        override val message: String
            get() = ""
    }

    // Failed to fetch the O-HTTP config.
    class OhttpConfigFetchFailed(val v1: String) : ViaductException() {
        override val message: String
            get() = "v1=$v1"
    }

    // No OHTTP channel has been configured.
    class OhttpChannelNotConfigured(val v1: String) : ViaductException() {
        override val message: String
            get() = "v1=$v1"
    }

    class OhttpRequestException(val v1: String) : ViaductException() {
        override val message: String
            get() = "v1=$v1"
    }

    class OhttpResponseException(val v1: String) : ViaductException() {
        override val message: String
            get() = "v1=$v1"
    }

    /**
     * Being the companion, it can be passed simply as ViaductException wherever a
     * UniffiRustCallStatusErrorHandler<ViaductException> is expected.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<ViaductException> {
        /**
         * The decoding is left entirely to FfiConverterTypeViaductError, which decides the variant
         * returned.
         */
        override fun lift(errorBuf: RustBuffer): ViaductException = FfiConverterTypeViaductError.lift(errorBuf)
    }
}
