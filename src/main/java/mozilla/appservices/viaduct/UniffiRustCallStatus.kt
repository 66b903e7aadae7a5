/*
 * Holds a native call's status code and its error buffer; the flags below test the code for 0, 1
 * or 2.
 */
package mozilla.appservices.viaduct

open class UniffiRustCallStatus(
    val code: Byte,
    val errorBuf: RustBuffer,
) {
    /**
     * Any code other than 0, 1 or 2 leaves all three flags false.
     */
    val isPanic: Boolean
        get() = code == 2.toByte()

    val isSuccess: Boolean
        get() = code == 0.toByte()

    val isError: Boolean
        get() = code == 1.toByte()

    companion object {
        // Starts as success, with an empty buffer at address zero.
        fun default(): UniffiRustCallStatus {
            return UniffiRustCallStatus(0.toByte(), RustBuffer.default())
        }
    }
}
