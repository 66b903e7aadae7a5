/*
 * Stand-in for the relay native library (a plain stand-in: no server is contacted). It answers the
 * bindings' calls over their calling convention (see UniffiStandIn). A client is built over a remote
 * settings service and answers from the records that the service has loaded: Relay is offered on a
 * site that a live record names in its "hostname" field, and nowhere while no records are loaded.
 */
package mozilla.appservices.relay

import com.sun.jna.Pointer
import mozilla.appservices.UniffiStandIn
import mozilla.appservices.remotesettings.UniffiLib as RemoteSettingsLib

object UniffiLib {
    val CLEANER = UniffiCleaner()
    private val native = UniffiStandIn()

    private fun slots(buffer: RustBuffer) = longArrayOf(buffer.capacity, buffer.len, Pointer.nativeValue(buffer.data))

    private fun call(frame: Pointer, body: UniffiBufferCursor.() -> Any) =
        native.call(frame, { 2 to slots(FfiConverterString.lower(it.toString())) }) { UniffiBufferCursor(frame).body() }

    private fun UniffiBufferCursor.string() = FfiConverterString.lift(UniffiFfiSerializerRustBuffer.read(this))

    fun uniffi_ptr_relay_rustbuffer_alloc(frame: Pointer) = native.rustBufferAlloc(frame)
    fun uniffi_ptr_relay_rustbuffer_free(frame: Pointer) = native.rustBufferFree(frame)

    fun uniffi_ptr_relay_fn_constructor_relayremotesettingsclient_new(frame: Pointer) = call(frame) {
        native.insert(RemoteSettingsLib.service(readLong()))
    }

    fun uniffi_ptr_relay_fn_clone_relayremotesettingsclient(frame: Pointer) = native.clone(frame)
    fun uniffi_ptr_relay_fn_free_relayremotesettingsclient(frame: Pointer) = native.free(frame)

    fun uniffi_ptr_relay_fn_method_relayremotesettingsclient_should_show_relay(frame: Pointer) = call(frame) {
        val service = native.take(readLong()) as RemoteSettingsLib.Service
        val hostname = string()
        string()
        readByte()
        service.records.any { !it.deleted && it.fields.optString("hostname") == hostname }
    }
}
