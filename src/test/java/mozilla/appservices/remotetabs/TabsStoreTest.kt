/*
 * Exercises a TabsStore through its bridged sync engine, its remote command queue and its error
 * path. The sync test sets the local tabs, then calls the engine in order: prepareForSync,
 * syncStarted, storeIncoming, apply, setUploaded, syncFinished. Incoming records become the
 * clients that getAll answers. apply answers one outgoing record with the local tabs and groups.
 */
package mozilla.appservices.remotetabs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.json.JSONObject
import org.junit.Test

class TabsStoreTest {
    private val tab = RemoteTabRecord("Docs", listOf("https://a.example/", "https://b.example/"), null, 20L, false)

    @Test
    fun syncTakesInRemoteTabsAndAnswersTheLocalOnes() {
        TabsStore("tabs.db").use { store ->
            store.setLocalTabsInfo(LocalTabsInfo(emptyList(), mapOf("w1" to Window(20L)), mapOf("g1" to TabGroup("Work"))))
            store.setLocalTabs(listOf(tab))
            store.registerWithSyncManager()
            val engine = store.bridgedEngine()
            engine.prepareForSync("""{"id": "local", "name": "Phone"}""")
            engine.syncStarted()
            // The record with id local matches the id given to prepareForSync, so getAll leaves it
            // out.
            engine.storeIncoming(listOf(
                """{"id": "laptop", "clientName": "Laptop", "tabs": [{"title": "News", "urlHistory": ["https://news.example/"],
                    "icon": "https://news.example/i.png", "lastUsed": 7, "inactive": true}], "groups": {"g2": {"name": "Reading"}}}""",
                """{"id": "local", "clientName": "Phone", "tabs": []}""",
            ))
            // single fails unless apply answers exactly one outgoing record.
            val outgoing = JSONObject(engine.apply().single())
            engine.setUploaded(1234L, listOf("local"))
            engine.syncFinished()

            assertEquals(listOf(ClientRemoteTabs("laptop", "Laptop",
                listOf(RemoteTabRecord("News", listOf("https://news.example/"), "https://news.example/i.png", 7L, true)),
                emptyMap(), mapOf("g2" to TabGroup("Reading")))), store.getAll())
            assertEquals("local", outgoing.getString("id"))
            // Index 1 of urlHistory shows that the whole URL history is sent, in order.
            assertEquals("https://b.example/", outgoing.getJSONArray("tabs").getJSONObject(0).getJSONArray("urlHistory").getString(1))
            assertEquals("Work", outgoing.getJSONObject("groups").getJSONObject("g1").getString("name"))
            // lastSync answers the time given to setUploaded.
            assertEquals(1234L, engine.lastSync())
            store.closeConnection()
        }
    }

    @Test
    fun aQueuedCommandIsUnsentUntilMarkedSent() {
        val commands = TabsStore("tabs.db").newRemoteCommandStore()
        val close = RemoteCommand.CloseTab("https://a.example/")
        assertTrue(commands.addRemoteCommandAt("laptop", close, 5L))
        // The same command for the same device is not queued twice, so adding it again answers
        // false.
        assertFalse(commands.addRemoteCommand("laptop", close))
        val pending = commands.getUnsentCommands()
        assertEquals(listOf(PendingCommand("laptop", close, 5L, null)), pending)

        assertTrue(commands.setPendingCommandSent(pending.single()))
        assertEquals(emptyList<PendingCommand>(), commands.getUnsentCommands())
        // Marking a command that was already sent answers false.
        assertFalse(commands.setPendingCommandSent(pending.single()))
    }

    @Test
    fun aBadIncomingRecordIsLiftedIntoTheTabsError() {
        val engine = TabsStore("tabs.db").bridgedEngine()
        // storeIncoming accepts the unparseable record, and the failure only appears when apply
        // runs.
        engine.storeIncoming(listOf("not a record"))
        try {
            engine.apply()
            fail()
        } catch (e: TabsApiException.SyncException) {
            assertTrue(e.reason, e.reason.startsWith("invalid incoming record"))
        }
    }
}
