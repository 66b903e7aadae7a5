/*
 * Drives a PushManager built from a test bridge configuration through its subscription lifecycle
 * and its failures, closing each manager with use. Subscriptions are keyed by channel. A new
 * registration token makes verifyConnection report the subscriptions and drop them. Each failure
 * surfaces as its own PushApiException subclass.
 */
package mozilla.appservices.push

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class PushManagerTest {
    private val config = PushConfiguration("push.localhost", BridgeType.TEST, "sender", "push.db", 60UL)

    @Test
    fun aSubscriptionIsKeptByChannelUntilUnsubscribed() {
        PushManager(config).use { push ->
            push.update("token-1")
            val subscription = push.subscribe("chan-1", "https://site.example/")
            assertTrue(subscription.subscriptionInfo.endpoint.startsWith("https://push.localhost/"))
            // Subscribing again to a known channel, even without a scope, answers the stored
            // subscription.
            assertEquals(subscription, push.subscribe("chan-1"))
            assertEquals(subscription, push.getSubscription("chan-1"))

            push.update("token-2")
            // After the token changes, verifyConnection(true) reports chan-1 with its scope, and
            // the subscription is gone afterwards.
            assertEquals(listOf(PushSubscriptionChanged("chan-1", "https://site.example/")), push.verifyConnection(true))
            assertNull(push.getSubscription("chan-1"))
            push.subscribe("chan-2")
            assertTrue(push.unsubscribe("chan-2"))
            // A second unsubscribe finds nothing to remove and answers false.
            assertFalse(push.unsubscribe("chan-2"))
        }
    }

    @Test
    fun subscribeAndDecryptLiftTheirErrors() {
        PushManager(config).use { push ->
            try {
                // No update call has given a token yet, so subscribing fails.
                push.subscribe("chan-1")
                fail("subscribed without a token")
            } catch (e: PushApiException.MissingRegistrationTokenException) {
            }
            push.update("token-1")
            push.subscribe("chan-1")
            try {
                push.decrypt(mapOf("chid" to "unknown", "con" to "aes128gcm", "body" to ""))
                fail("decrypted for an unknown channel")
            } catch (e: PushApiException.RecordNotFoundException) {
                assertEquals("no subscription for channel unknown", e.message)
            }
            try {
                push.decrypt(mapOf("chid" to "chan-1", "con" to "aes128gcm", "body" to "AAAA"))
                fail("decrypted a broken message")
            } catch (e: PushApiException.CryptoException) {
            }
        }
    }
}
