/*
 * Stand-in for the push native library (a plain stand-in: no push server is contacted). It answers
 * the bindings' calls over their calling convention (see UniffiStandIn) and keeps each manager's
 * subscriptions in memory by channel id, each with a generated P-256 key pair and authentication
 * secret, and an endpoint on the configured server. decrypt() opens an aes128gcm message (RFC 8291)
 * with the keys of the channel named by the payload's "chid"; its "body" is base64url.
 */
package mozilla.appservices.push

import com.sun.jna.Pointer
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import mozilla.appservices.UniffiStandIn

/**
 * Each manager lives in the handle table of UniffiStandIn. Each call reads its handle first, then
 * its arguments in order, through a cursor over the frame. call reports a PushApiException through
 * the error converter with code 1, and any other exception as its string with code 2. Each channel
 * keeps the token that was current when it was made, and verify_connection compares that token
 * with the one that update last set.
 */
object UniffiLib {
    val CLEANER = UniffiCleaner()
    private val native = UniffiStandIn()

    private class Manager(val config: PushConfiguration) {
        var token: String? = null
        val channels = LinkedHashMap<String, Channel>()
    }

    /** A subscription, and the registration token that it was made under. */
    private class Channel(val scope: String, val token: String, val endpoint: String, val keys: KeyPair, val auth: ByteArray) {
        fun response(channelId: String) = SubscriptionResponse(channelId, SubscriptionInfo(endpoint, KeyInfo(base64(auth), base64(raw(keys.public)))))
    }

    private fun slots(buffer: RustBuffer) = longArrayOf(buffer.capacity, buffer.len, Pointer.nativeValue(buffer.data))

    private fun call(frame: Pointer, body: UniffiBufferCursor.() -> Any) = native.call(frame, { e ->
        if (e is PushApiException) 1 to slots(FfiConverterTypePushApiError.lower(e)) else 2 to slots(FfiConverterString.INSTANCE.lower(e.toString()))
    }) { UniffiBufferCursor(frame).body() }

    private fun UniffiBufferCursor.manager() = native.take(readLong()) as Manager
    private fun UniffiBufferCursor.buffer() = UniffiFfiSerializerRustBuffer.read(this)

    fun uniffi_ptr_push_rustbuffer_alloc(frame: Pointer) = native.rustBufferAlloc(frame)
    fun uniffi_ptr_push_rustbuffer_free(frame: Pointer) = native.rustBufferFree(frame)

    fun uniffi_ptr_push_fn_constructor_pushmanager_new(frame: Pointer) = call(frame) {
        native.insert(Manager(FfiConverterTypePushConfiguration.lift(buffer())))
    }

    fun uniffi_ptr_push_fn_clone_pushmanager(frame: Pointer) = native.clone(frame)
    fun uniffi_ptr_push_fn_free_pushmanager(frame: Pointer) = native.free(frame)

    fun uniffi_ptr_push_fn_method_pushmanager_update(frame: Pointer) = call(frame) {
        val manager = manager()
        manager.token = FfiConverterString.INSTANCE.lift(buffer())
        Unit
    }

    /** The channel's subscription: the one it has, or a new one with new keys. */
    fun uniffi_ptr_push_fn_method_pushmanager_subscribe(frame: Pointer) = call(frame) {
        val manager = manager()
        val channelId = FfiConverterString.INSTANCE.lift(buffer())
        val scope = FfiConverterOptionalString.INSTANCE.lift(buffer()) ?: ""
        val token = manager.token ?: throw PushApiException.MissingRegistrationTokenException("no registration token")
        val channel = manager.channels.getOrPut(channelId) {
            val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
            // The endpoint is made from the configured host and a random id, while the real
            // library uses the endpoint that the push server sends back.
            val endpoint = "https://${manager.config.serverHost}/wpush/v1/${UUID.randomUUID()}"
            Channel(scope, token, endpoint, keys, ByteArray(16).also(SecureRandom()::nextBytes))
        }
        slots(FfiConverterTypeSubscriptionResponse.lower(channel.response(channelId)))
    }

    fun uniffi_ptr_push_fn_method_pushmanager_get_subscription(frame: Pointer) = call(frame) {
        val manager = manager()
        val channelId = FfiConverterString.INSTANCE.lift(buffer())
        slots(FfiConverterOptionalTypeSubscriptionResponse.INSTANCE.lower(manager.channels[channelId]?.response(channelId)))
    }

    fun uniffi_ptr_push_fn_method_pushmanager_unsubscribe(frame: Pointer) = call(frame) {
        val manager = manager()
        manager.channels.remove(FfiConverterString.INSTANCE.lift(buffer())) != null
    }

    fun uniffi_ptr_push_fn_method_pushmanager_unsubscribe_all(frame: Pointer) = call(frame) { manager().channels.clear() }

    /** Subscriptions made under another token than the current one are gone from the server. */
    fun uniffi_ptr_push_fn_method_pushmanager_verify_connection(frame: Pointer) = call(frame) {
        val manager = manager()
        readByte()
        val lost = manager.channels.filterValues { it.token != manager.token }
        lost.keys.forEach(manager.channels::remove)
        slots(FfiConverterSequenceTypePushSubscriptionChanged.INSTANCE.lower(lost.map { PushSubscriptionChanged(it.key, it.value.scope) }))
    }

    fun uniffi_ptr_push_fn_method_pushmanager_decrypt(frame: Pointer) = call(frame) {
        val manager = manager()
        val payload = FfiConverterMapStringString.INSTANCE.lift(buffer())
        val channel = manager.channels[payload["chid"]] ?: throw PushApiException.RecordNotFoundException("no subscription for channel ${payload["chid"]}")
        // Only aes128gcm is opened here, while the real library also decrypts the older aesgcm
        // encoding.
        if (payload["con"] != "aes128gcm") throw PushApiException.CryptoException("unsupported encoding ${payload["con"]}")
        val plain = try {
            decrypt(channel, Base64.getUrlDecoder().decode(payload["body"] ?: ""))
        } catch (e: Exception) {
            throw PushApiException.CryptoException("can't decrypt: $e")
        }
        slots(FfiConverterTypeDecryptResponse.lower(DecryptResponse(plain.toList(), channel.scope)))
    }

    /** RFC 8291: salt(16) rs(4) idlen(1) the sender's key, then one record, padded with a 2 delimiter. */
    private fun decrypt(channel: Channel, body: ByteArray): ByteArray {
        val salt = body.copyOfRange(0, 16)
        val keyEnd = 21 + body[20]
        val senderRaw = body.copyOfRange(21, keyEnd)
        val receiver = channel.keys.public as ECPublicKey
        val sender = KeyFactory.getInstance("EC").generatePublic(ECPublicKeySpec(
            ECPoint(BigInteger(1, senderRaw.copyOfRange(1, 33)), BigInteger(1, senderRaw.copyOfRange(33, 65))), receiver.params))
        val secret = KeyAgreement.getInstance("ECDH").run { init(channel.keys.private); doPhase(sender, true); generateSecret() }
        val ikm = hmac(hmac(channel.auth, secret), "WebPush: info".toByteArray() + 0 + raw(receiver) + senderRaw + 1)
        val prk = hmac(salt, ikm)
        val key = hmac(prk, "Content-Encoding: aes128gcm".toByteArray() + 0 + 1).copyOf(16)
        val nonce = hmac(prk, "Content-Encoding: nonce".toByteArray() + 0 + 1).copyOf(12)
        val padded = Cipher.getInstance("AES/GCM/NoPadding").run {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
            doFinal(body, keyEnd, body.size - keyEnd)
        }
        return padded.copyOf(padded.indexOfLast { it.toInt() != 0 }.also { require(padded[it].toInt() == 2) })
    }

    private fun hmac(key: ByteArray, data: ByteArray) = Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); doFinal(data) }

    /** The uncompressed point: 4, then x and y in 32 bytes each. */
    private fun raw(key: java.security.PublicKey) = (key as ECPublicKey).w.let { byteArrayOf(4) + fixed(it.affineX) + fixed(it.affineY) }

    private fun fixed(value: BigInteger) = value.toByteArray().takeLast(32).toByteArray().let { ByteArray(32 - it.size) + it }

    private fun base64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private operator fun ByteArray.plus(byte: Int) = this + byte.toByte()
}
