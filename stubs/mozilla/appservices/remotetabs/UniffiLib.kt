/*
 * Stand-in for the tabs native library (a plain stand-in: no database, no sync server). It answers
 * the bindings' calls over their calling convention (see UniffiStandIn) and keeps each store in
 * memory: the local tabs, the remote clients' tabs that apply() takes in from the incoming records,
 * the sync id and last sync time, and the queue of remote commands.
 *
 * Sync records are JSON: {"id", "clientName", "tabs": [{"title", "urlHistory", "icon", "lastUsed",
 * "inactive"}], "windows": {id: {"lastUsed"}}, "groups": {id: {"name"}}}. prepareForSync's client
 * data names the local client: {"id", "name"}; apply() answers the local client's record.
 */
package mozilla.appservices.remotetabs

import com.sun.jna.Pointer
import java.util.UUID
import mozilla.appservices.UniffiStandIn
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A Store holds the tabs and the command queue. Its one Engine, made with it, holds the sync state
 * and points back to the store, so the engine handle from bridged_engine reaches the same tabs.
 * new_remote_command_store hands out the store itself. Each call reads its handle first, then its
 * arguments in order; a TabsApiException goes back through the error converter with code 1, and
 * any other exception as its string with code 2. apply reads the client that prepare_for_sync set
 * and the records that store_incoming queued, so those two calls come first.
 */
object UniffiLib {
    val CLEANER = UniffiCleaner()
    private val native = UniffiStandIn()

    private class Store {
        var local = LocalTabsInfo(emptyList(), emptyMap(), emptyMap())
        val remote = LinkedHashMap<String, ClientRemoteTabs>()
        val commands = ArrayList<PendingCommand>()
        val engine = Engine(this)
    }

    private class Engine(val store: Store) {
        var lastSync = 0L
        var syncId: String? = null
        var client = JSONObject()
        val incoming = ArrayList<String>()
    }

    private fun slots(buffer: RustBuffer) = longArrayOf(buffer.capacity, buffer.len, Pointer.nativeValue(buffer.data))

    private fun call(frame: Pointer, body: UniffiBufferCursor.() -> Any) = native.call(frame, { e ->
        if (e is TabsApiException) 1 to slots(FfiConverterTypeTabsApiError.lower(e)) else 2 to slots(FfiConverterString.lower(e.toString()))
    }) { UniffiBufferCursor(frame).body() }

    private fun UniffiBufferCursor.store() = native.take(readLong()) as Store
    private fun UniffiBufferCursor.engine() = native.take(readLong()) as Engine
    private fun UniffiBufferCursor.string() = FfiConverterString.lift(UniffiFfiSerializerRustBuffer.read(this))
    private fun UniffiBufferCursor.command() = FfiConverterTypeRemoteCommand.lift(UniffiFfiSerializerRustBuffer.read(this))

    fun uniffi_ptr_tabs_rustbuffer_alloc(frame: Pointer) = native.rustBufferAlloc(frame)
    fun uniffi_ptr_tabs_rustbuffer_free(frame: Pointer) = native.rustBufferFree(frame)

    /**
     * The path argument is read and dropped and nothing is opened, unlike the real store, which
     * keeps its tabs in a database at that path.
     */
    fun uniffi_ptr_tabs_fn_constructor_tabsstore_new(frame: Pointer) = call(frame) { string(); native.insert(Store()) }
    fun uniffi_ptr_tabs_fn_clone_tabsstore(frame: Pointer) = native.clone(frame)
    fun uniffi_ptr_tabs_fn_free_tabsstore(frame: Pointer) = native.free(frame)
    fun uniffi_ptr_tabs_fn_method_tabsstore_bridged_engine(frame: Pointer) = call(frame) { native.insert(store().engine) }
    /**
     * Both calls only take the handle: no connection is closed and nothing is registered, where
     * the real store closes its database and registers itself with the sync manager.
     */
    fun uniffi_ptr_tabs_fn_method_tabsstore_close_connection(frame: Pointer) = call(frame) { store(); Unit }
    fun uniffi_ptr_tabs_fn_method_tabsstore_register_with_sync_manager(frame: Pointer) = call(frame) { store(); Unit }
    fun uniffi_ptr_tabs_fn_method_tabsstore_new_remote_command_store(frame: Pointer) = call(frame) { native.insert(store()) }

    fun uniffi_ptr_tabs_fn_method_tabsstore_get_all(frame: Pointer) = call(frame) {
        slots(FfiConverterSequenceTypeClientRemoteTabs.INSTANCE.lower(store().remote.values.toList()))
    }

    fun uniffi_ptr_tabs_fn_method_tabsstore_set_local_tabs(frame: Pointer) = call(frame) {
        val store = store()
        store.local = store.local.copy(tabs = FfiConverterSequenceTypeRemoteTabRecord.INSTANCE.lift(UniffiFfiSerializerRustBuffer.read(this)))
        Unit
    }

    fun uniffi_ptr_tabs_fn_method_tabsstore_set_local_tabs_info(frame: Pointer) = call(frame) {
        val store = store()
        store.local = FfiConverterTypeLocalTabsInfo.lift(UniffiFfiSerializerRustBuffer.read(this))
        Unit
    }

    fun uniffi_ptr_tabs_fn_clone_tabsbridgedengine(frame: Pointer) = native.clone(frame)
    fun uniffi_ptr_tabs_fn_free_tabsbridgedengine(frame: Pointer) = native.free(frame)
    fun uniffi_ptr_tabs_fn_method_tabsbridgedengine_last_sync(frame: Pointer) = call(frame) { engine().lastSync }
    fun uniffi_ptr_tabs_fn_method_tabsbridgedengine_sync_started(frame: Pointer) = call(frame) { engine(); Unit }
    fun uniffi_ptr_tabs_fn_method_tabsbridgedengine_sync_finished(frame: Pointer) = call(frame) { engine(); Unit }
    fun uniffi_ptr_tabs_fn_method_tabsbridgedengine_wipe(frame: Pointer) = call(frame) { engine().store.remote.clear() }

    fun uniffi_ptr_tabs_fn_method_tabsbridgedengine_set_last_sync(frame: Pointer) = call(frame) {
        val engine = engine()
        engine.lastSync = readLong()
        Unit
    }

    fun uniffi_ptr_tabs_fn_method_tabsbridgedengine_sync_id(frame: Pointer) = call(frame) {
        slots(FfiConverterOptionalString.lower(engine().syncId))
    }

    /** A new sync id starts the sync over. */
    fun uniffi_ptr_tabs_fn_method_tabsbridgedengine_reset_sync_id(frame: Pointer) = call(frame) {
        val engine = engine()
        val syncId = UUID.randomUUID().toString()
        engine.syncId = syncId
        engine.lastSync = 0L
        slots(FfiConverterString.lower(syncId))
    }

    fun uniffi_ptr_tabs_fn_method_tabsbridgedengine_ensure_current_sync_id(frame: Pointer) = call(frame) {
        val engine = engine()
        val syncId = string()
        if (syncId != engine.syncId) {
            engine.syncId = syncId
            engine.lastSync = 0L
        }
        slots(FfiConverterString.lower(syncId))
    }

    fun uniffi_ptr_tabs_fn_method_tabsbridgedengine_reset(frame: Pointer) = call(frame) {
        val engine = engine()
        engine.syncId = null
        engine.lastSync = 0L
        Unit
    }

    fun uniffi_ptr_tabs_fn_method_tabsbridgedengine_prepare_for_sync(frame: Pointer) = call(frame) {
        val engine = engine()
        engine.client = JSONObject(string())
        Unit
    }

    fun uniffi_ptr_tabs_fn_method_tabsbridgedengine_store_incoming(frame: Pointer) = call(frame) {
        engine().incoming.addAll(FfiConverterSequenceString.INSTANCE.lift(UniffiFfiSerializerRustBuffer.read(this)))
        Unit
    }

    /** Takes the incoming clients in, then answers the local client's record to upload. */
    fun uniffi_ptr_tabs_fn_method_tabsbridgedengine_apply(frame: Pointer) = call(frame) {
        val engine = engine()
        val localId = engine.client.optString("id")
        for (record in engine.incoming) {
            val client = try {
                clientTabs(JSONObject(record))
            } catch (e: JSONException) {
                throw TabsApiException.SyncException("invalid incoming record: ${e.message}")
            }
            if (client.clientId != localId) {
                engine.store.remote[client.clientId] = client
            }
        }
        engine.incoming.clear()
        val local = engine.store.local
        val outgoing = ClientRemoteTabs(localId, engine.client.optString("name"), local.tabs, local.windows, local.tabGroups)
        slots(FfiConverterSequenceString.INSTANCE.lower(listOf(json(outgoing).toString())))
    }

    fun uniffi_ptr_tabs_fn_method_tabsbridgedengine_set_uploaded(frame: Pointer) = call(frame) {
        val engine = engine()
        engine.lastSync = readLong()
        FfiConverterSequenceTypeTabsGuid.INSTANCE.lift(UniffiFfiSerializerRustBuffer.read(this))
        Unit
    }

    fun uniffi_ptr_tabs_fn_clone_remotecommandstore(frame: Pointer) = native.clone(frame)
    fun uniffi_ptr_tabs_fn_free_remotecommandstore(frame: Pointer) = native.free(frame)

    fun uniffi_ptr_tabs_fn_method_remotecommandstore_add_remote_command(frame: Pointer) = call(frame) {
        add(store(), string(), command(), System.currentTimeMillis())
    }

    fun uniffi_ptr_tabs_fn_method_remotecommandstore_add_remote_command_at(frame: Pointer) = call(frame) {
        add(store(), string(), command(), readLong())
    }

    fun uniffi_ptr_tabs_fn_method_remotecommandstore_remove_remote_command(frame: Pointer) = call(frame) {
        val store = store()
        val deviceId = string()
        val command = command()
        store.commands.removeAll { it.timeSent == null && it.deviceId == deviceId && it.command == command }
    }

    fun uniffi_ptr_tabs_fn_method_remotecommandstore_get_unsent_commands(frame: Pointer) = call(frame) {
        slots(FfiConverterSequenceTypePendingCommand.INSTANCE.lower(store().commands.filter { it.timeSent == null }))
    }

    fun uniffi_ptr_tabs_fn_method_remotecommandstore_set_pending_command_sent(frame: Pointer) = call(frame) {
        val store = store()
        val sent = FfiConverterTypePendingCommand.lift(UniffiFfiSerializerRustBuffer.read(this)).copy(timeSent = null)
        val index = store.commands.indexOf(sent)
        if (index >= 0) store.commands[index] = sent.copy(timeSent = System.currentTimeMillis())
        index >= 0
    }

    /** A command already waiting for the same device is not queued twice. */
    private fun add(store: Store, deviceId: String, command: RemoteCommand, time: Long): Boolean =
        store.commands.none { it.timeSent == null && it.deviceId == deviceId && it.command == command } &&
            store.commands.add(PendingCommand(deviceId, command, time, null))

    private fun json(client: ClientRemoteTabs): JSONObject = JSONObject()
        .put("id", client.clientId)
        .put("clientName", client.clientName)
        .put("tabs", JSONArray(client.remoteTabs.map {
            JSONObject().put("title", it.title).put("urlHistory", JSONArray(it.urlHistory)).put("icon", it.icon)
                .put("lastUsed", it.lastUsed).put("inactive", it.inactive)
        }))
        .put("windows", JSONObject(client.windows.mapValues { JSONObject().put("lastUsed", it.value.lastUsed) }))
        .put("groups", JSONObject(client.tabGroups.mapValues { JSONObject().put("name", it.value.name) }))

    private fun clientTabs(record: JSONObject): ClientRemoteTabs {
        val tabs = record.getJSONArray("tabs")
        val windows = record.optJSONObject("windows") ?: JSONObject()
        val groups = record.optJSONObject("groups") ?: JSONObject()
        return ClientRemoteTabs(
            record.getString("id"),
            record.getString("clientName"),
            (0 until tabs.length()).map { i ->
                val tab = tabs.getJSONObject(i)
                val urls = tab.getJSONArray("urlHistory")
                RemoteTabRecord(
                    tab.getString("title"),
                    (0 until urls.length()).map(urls::getString),
                    if (tab.isNull("icon")) null else tab.getString("icon"),
                    tab.getLong("lastUsed"),
                    tab.optBoolean("inactive"),
                )
            },
            windows.keys().asSequence().associateWith { Window(windows.getJSONObject(it).getLong("lastUsed")) },
            groups.keys().asSequence().associateWith { TabGroup(groups.getJSONObject(it).getString("name")) },
        )
    }
}
