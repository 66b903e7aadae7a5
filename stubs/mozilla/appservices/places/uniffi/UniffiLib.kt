/*
 * Stand-in for the places native library (a plain stand-in): only the RustBuffer functions, which
 * the bindings' converters call (see UniffiStandIn).
 */
package mozilla.appservices.places.uniffi

import com.sun.jna.Pointer
import mozilla.appservices.UniffiStandIn

object UniffiLib {
    private val native = UniffiStandIn()

    fun uniffi_ptr_places_rustbuffer_alloc(frame: Pointer) = native.rustBufferAlloc(frame)
    fun uniffi_ptr_places_rustbuffer_free(frame: Pointer) = native.rustBufferFree(frame)
}
