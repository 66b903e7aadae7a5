/*
 * Stand-in for the viaduct native library (a plain stand-in: no request is made): only the
 * RustBuffer functions, which the bindings' runtime calls (see UniffiStandIn).
 */
package mozilla.appservices.viaduct

import com.sun.jna.Pointer
import mozilla.appservices.UniffiStandIn

object UniffiLib {
    private val native = UniffiStandIn()

    fun uniffi_ptr_viaduct_rustbuffer_alloc(frame: Pointer) = native.rustBufferAlloc(frame)
    fun uniffi_ptr_viaduct_rustbuffer_free(frame: Pointer) = native.rustBufferFree(frame)
}
