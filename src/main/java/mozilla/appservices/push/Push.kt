/*
 * The push library's records, enums and error, and the converters that carry them across the
 * native boundary. Records and errors travel serialized, field by field in declaration order; the
 * push manager travels as a handle.
 */
package mozilla.appservices.push

import java.nio.ByteBuffer

/** The native bridge that delivers the push server's messages to the device. */
enum class BridgeType { FCM, ADM, APNS, TEST }

/** What the push manager is set up with: its server, bridge, sender and database. */
data class PushConfiguration(
    val serverHost: String,
    val bridgeType: BridgeType,
    val senderId: String,
    val databasePath: String,
    val verifyConnectionRateLimiter: ULong? = null,
)

/** A subscription's keys, base64url: the authentication secret and the public key. */
data class KeyInfo(val auth: String, val p256dh: String)

data class SubscriptionInfo(val endpoint: String, val keys: KeyInfo)

data class SubscriptionResponse(val channelId: String, val subscriptionInfo: SubscriptionInfo)

/** A subscription that the server no longer knows: its owner must subscribe again. */
data class PushSubscriptionChanged(val channelId: String, val scope: String)

/** The decrypted message, and the scope of the subscription it came for. */
data class DecryptResponse(val result: List<Byte>, val scope: String)

sealed class PushApiException(message: String) : Exception(message) {
    /** A subscription needs the native platform's token, which update() hands over. */
    class MissingRegistrationTokenException(message: String) : PushApiException(message)

    /** No subscription has the channel id. */
    class RecordNotFoundException(message: String) : PushApiException(message)

    /** A message that can't be decrypted with its subscription's keys. */
    class CryptoException(message: String) : PushApiException(message)

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<PushApiException> {
        override fun lift(errorBuf: RustBuffer): PushApiException = FfiConverterTypePushApiError.lift(errorBuf)
    }
}

/** Objects are lowered as a new handle to the same native object, which the call takes over. */
object FfiConverterTypePushManager {
    fun lower(value: PushManager): Long = value.uniffiCloneHandle()
}

object FfiConverterTypePushConfiguration : FfiConverterRustBuffer<PushConfiguration> {
    override fun read(buf: ByteBuffer) = PushConfiguration(
        FfiConverterString.INSTANCE.read(buf),
        FfiConverterTypeBridgeType.INSTANCE.read(buf),
        FfiConverterString.INSTANCE.read(buf),
        FfiConverterString.INSTANCE.read(buf),
        FfiConverterOptionalULong.INSTANCE.read(buf),
    )

    override fun allocationSize(value: PushConfiguration) =
        FfiConverterString.INSTANCE.allocationSize(value.serverHost) +
            FfiConverterTypeBridgeType.INSTANCE.allocationSize(value.bridgeType) +
            FfiConverterString.INSTANCE.allocationSize(value.senderId) +
            FfiConverterString.INSTANCE.allocationSize(value.databasePath) +
            FfiConverterOptionalULong.INSTANCE.allocationSize(value.verifyConnectionRateLimiter)

    override fun write(value: PushConfiguration, buf: ByteBuffer) {
        FfiConverterString.INSTANCE.write(value.serverHost, buf)
        FfiConverterTypeBridgeType.INSTANCE.write(value.bridgeType, buf)
        FfiConverterString.INSTANCE.write(value.senderId, buf)
        FfiConverterString.INSTANCE.write(value.databasePath, buf)
        FfiConverterOptionalULong.INSTANCE.write(value.verifyConnectionRateLimiter, buf)
    }
}

/** The channel id, the endpoint, then the two keys. */
object FfiConverterTypeSubscriptionResponse : FfiConverterRustBuffer<SubscriptionResponse> {
    override fun read(buf: ByteBuffer): SubscriptionResponse {
        val channelId = FfiConverterString.INSTANCE.read(buf)
        val endpoint = FfiConverterString.INSTANCE.read(buf)
        val keys = KeyInfo(FfiConverterString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf))
        return SubscriptionResponse(channelId, SubscriptionInfo(endpoint, keys))
    }

    override fun allocationSize(value: SubscriptionResponse) = value.subscriptionInfo.let {
        listOf(value.channelId, it.endpoint, it.keys.auth, it.keys.p256dh).sumOf(FfiConverterString.INSTANCE::allocationSize)
    }

    override fun write(value: SubscriptionResponse, buf: ByteBuffer) = value.subscriptionInfo.let {
        listOf(value.channelId, it.endpoint, it.keys.auth, it.keys.p256dh).forEach { text -> FfiConverterString.INSTANCE.write(text, buf) }
    }
}

object FfiConverterTypePushSubscriptionChanged : FfiConverterRustBuffer<PushSubscriptionChanged> {
    override fun read(buf: ByteBuffer) =
        PushSubscriptionChanged(FfiConverterString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf))

    override fun allocationSize(value: PushSubscriptionChanged) =
        FfiConverterString.INSTANCE.allocationSize(value.channelId) + FfiConverterString.INSTANCE.allocationSize(value.scope)

    override fun write(value: PushSubscriptionChanged, buf: ByteBuffer) {
        FfiConverterString.INSTANCE.write(value.channelId, buf)
        FfiConverterString.INSTANCE.write(value.scope, buf)
    }
}

object FfiConverterTypeDecryptResponse : FfiConverterRustBuffer<DecryptResponse> {
    override fun read(buf: ByteBuffer) =
        DecryptResponse(FfiConverterSequenceByte.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf))

    override fun allocationSize(value: DecryptResponse) =
        FfiConverterSequenceByte.INSTANCE.allocationSize(value.result) + FfiConverterString.INSTANCE.allocationSize(value.scope)

    override fun write(value: DecryptResponse, buf: ByteBuffer) {
        FfiConverterSequenceByte.INSTANCE.write(value.result, buf)
        FfiConverterString.INSTANCE.write(value.scope, buf)
    }
}

/** A 4-byte variant number, counted from 1, then the message. */
object FfiConverterTypePushApiError : FfiConverterRustBuffer<PushApiException> {
    override fun read(buf: ByteBuffer): PushApiException {
        val variant = buf.getInt()
        val message = FfiConverterString.INSTANCE.read(buf)
        return when (variant) {
            1 -> PushApiException.MissingRegistrationTokenException(message)
            2 -> PushApiException.RecordNotFoundException(message)
            3 -> PushApiException.CryptoException(message)
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: PushApiException) = 4L + FfiConverterString.INSTANCE.allocationSize(value.message!!)

    override fun write(value: PushApiException, buf: ByteBuffer) {
        buf.putInt(
            when (value) {
                is PushApiException.MissingRegistrationTokenException -> 1
                is PushApiException.RecordNotFoundException -> 2
                is PushApiException.CryptoException -> 3
            }
        )
        FfiConverterString.INSTANCE.write(value.message!!, buf)
    }
}
