/*
 * Checks that a relay client over a remote settings service that has never synced answers false
 * from shouldShowRelay, closing the client with use.
 */
package mozilla.appservices.relay

import mozilla.appservices.remotesettings.RemoteSettingsConfig
import mozilla.appservices.remotesettings.RemoteSettingsServer
import mozilla.appservices.remotesettings.RemoteSettingsService
import org.junit.Assert.assertFalse
import org.junit.Test

class RelayRemoteSettingsClientTest {
    @Test
    fun relayIsNotOfferedWhileNoRecordsAreLoaded() {
        val service = RemoteSettingsService(RemoteSettingsConfig(RemoteSettingsServer("https://settings.example/v1"), "main", null))
        RelayRemoteSettingsClient(service).use { client ->
            assertFalse(client.shouldShowRelay("shop.example", "free", false))
        }
    }
}
