/*
 * The errors that a Nimbus call reports. Each variant carries a description, reported as
 * "v1=<text>". The companion lifts an error buffer into its variant.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

sealed class NimbusException(val v1: String) : Exception() {
    override val message: String
        get() = "v1=$v1"

    // A payload or context that is not valid JSON, or JSON of the wrong shape.
    class JsonException(v1: String) : NimbusException(v1)

    class NoSuchExperiment(v1: String) : NimbusException(v1)

    class NoSuchBranch(v1: String) : NimbusException(v1)

    // A targeting expression that cannot be evaluated.
    class EvaluationException(v1: String) : NimbusException(v1)

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<NimbusException> {
        override fun lift(errorBuf: RustBuffer): NimbusException = FfiConverterTypeNimbusError.lift(errorBuf)
    }
}

// A 4-byte variant number from 1, in declaration order, then the description.
object FfiConverterTypeNimbusError : FfiConverterRustBuffer<NimbusException> {
    private val variants = listOf<(String) -> NimbusException>(
        NimbusException::JsonException,
        NimbusException::NoSuchExperiment,
        NimbusException::NoSuchBranch,
        NimbusException::EvaluationException,
    )

    override fun read(buf: ByteBuffer): NimbusException {
        val variant = buf.getInt()
        val description = FfiConverterString.read(buf)
        return variants.getOrNull(variant - 1)?.invoke(description)
            ?: throw InternalException("Unknown NimbusException variant $variant")
    }

    override fun allocationSize(value: NimbusException) = 4L + FfiConverterString.allocationSize(value.v1)

    override fun write(value: NimbusException, buf: ByteBuffer) {
        buf.putInt(
            when (value) {
                is NimbusException.JsonException -> 1
                is NimbusException.NoSuchExperiment -> 2
                is NimbusException.NoSuchBranch -> 3
                is NimbusException.EvaluationException -> 4
            },
        )
        FfiConverterString.write(value.v1, buf)
    }
}
