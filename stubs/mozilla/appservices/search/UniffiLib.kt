/*
 * Stand-in for the search native library (a plain stand-in): only the RustBuffer functions, which
 * the bindings' converters call (see UniffiStandIn).
 */
package mozilla.appservices.search

import com.sun.jna.Pointer
import mozilla.appservices.UniffiStandIn

object UniffiLib {
    private val native = UniffiStandIn()

    fun uniffi_ptr_search_rustbuffer_alloc(frame: Pointer) = native.rustBufferAlloc(frame)
    fun uniffi_ptr_search_rustbuffer_free(frame: Pointer) = native.rustBufferFree(frame)
}
