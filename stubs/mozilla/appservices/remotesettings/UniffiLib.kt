/*
 * Stand-in for the remote settings native library (a plain stand-in: no server is contacted). It
 * answers the bindings' calls over their calling convention (see UniffiStandIn): RustBuffers, and
 * the service and client handles. A service keeps its config and the records that it has loaded;
 * none are loaded here, as nothing in the bindings fetches them.
 */
package mozilla.appservices.remotesettings

import com.sun.jna.Pointer
import mozilla.appservices.UniffiStandIn

object UniffiLib {
    val CLEANER = UniffiCleaner()
    private val native = UniffiStandIn()

    class Service(val config: RemoteSettingsConfig) {
        val records = ArrayList<RemoteSettingsRecord>()
    }

    /** The service of a handle that another library's call takes over. */
    fun service(handle: Long) = native.take(handle) as Service

    private fun slots(buffer: RustBuffer) = longArrayOf(buffer.capacity, buffer.len, Pointer.nativeValue(buffer.data))

    fun uniffi_ptr_remotesettings_rustbuffer_alloc(frame: Pointer) = native.rustBufferAlloc(frame)
    fun uniffi_ptr_remotesettings_rustbuffer_free(frame: Pointer) = native.rustBufferFree(frame)

    fun uniffi_ptr_remotesettings_fn_constructor_remotesettingsservice_new(frame: Pointer) = native.call(frame, {
        2 to slots(FfiConverterString.INSTANCE.lower(it.toString()))
    }) {
        native.insert(Service(FfiConverterTypeRemoteSettingsConfig.INSTANCE.lift(UniffiFfiSerializerRustBuffer.read(UniffiBufferCursor(frame)))))
    }

    fun uniffi_ptr_remotesettings_fn_clone_remotesettingsservice(frame: Pointer) = native.clone(frame)
    fun uniffi_ptr_remotesettings_fn_free_remotesettingsservice(frame: Pointer) = native.free(frame)
    fun uniffi_ptr_remotesettings_fn_clone_remotesettingsclient(frame: Pointer) = native.clone(frame)
    fun uniffi_ptr_remotesettings_fn_free_remotesettingsclient(frame: Pointer) = native.free(frame)
}
