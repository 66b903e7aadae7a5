/*
 * Stops a LibboxRuntime through a NodeChain while its boxService is a bare object without close,
 * and checks that the stop still finishes every other step. The runtime starts with a command
 * client, a started command server and a bootstrap DoH URL; the chain holds one endpoint and a
 * RUNNING state. After the stop, the client must be disconnected and the server closed. Each
 * runtime field must be cleared and the chain's endpoints emptied. The state must be STOPPED with
 * no endpoints and a null last field.
 */
package eu.pelnotra.flutter_singbox_proxy

import androidx.compose.ui.node.NodeChain
import androidx.work.`ListenableFutureKt$$ExternalSyntheticLambda4`
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeEndpoint
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeState
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeStatus
import libbox.CommandClient
import libbox.CommandServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SingboxStopTest {
    @Test
    fun stoppingTearsEverythingDownAndPublishesStoppedThoughTheServiceFailsToClose() {
        val client = CommandClient()
        val server = CommandServer()
        // A service without close() makes the stop fail.
        val runtime = LibboxRuntime().apply {
            boxService = Any()
            bootstrapDohUrl = "https://dns.example/dns-query"
            commandClient = client
            commandServer = server
            commandServerStarted = true
        }
        val endpoint = SingboxProxyRuntimeEndpoint("work", "localhost", null, null, 20808L)
        val chain = NodeChain(runtime).apply {
            endpoints = listOf(endpoint)
            state = SingboxProxyRuntimeState(SingboxProxyRuntimeStatus.RUNNING, listOf(endpoint), null)
        }

        // Running this with the chain and 25 performs the stop under test.
        `ListenableFutureKt$$ExternalSyntheticLambda4`(chain, 25).run()

        assertFalse(client.isConnected)
        assertTrue(server.isClosed)
        // Checks four runtime fields at once: three references cleared and the started flag reset.
        assertEquals(listOf(null, null, null, false), with(runtime) { listOf(boxService, commandClient, commandServer, commandServerStarted) })
        assertNull(runtime.bootstrapDohUrl)
        assertEquals(emptyList<SingboxProxyRuntimeEndpoint>(), chain.endpoints)
        assertEquals(SingboxProxyRuntimeState(SingboxProxyRuntimeStatus.STOPPED, emptyList(), null), chain.state)
    }
}
