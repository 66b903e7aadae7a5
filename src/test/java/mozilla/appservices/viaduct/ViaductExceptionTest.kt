/*
 * Builds error buffers by hand and checks that the error handler lifts each tag into its
 * ViaductException variant.
 */
package mozilla.appservices.viaduct

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ViaductExceptionTest {
    private fun errorBuffer(tag: Int, text: String?): RustBuffer {
        val bytes = text?.toByteArray() ?: ByteArray(0)
        // The size is a 4-byte tag plus, when text is given, a 4-byte length and the bytes, so
        // "Accept" needs 14 bytes.
        val buffer = RustBuffer.alloc(4L + (if (text == null) 0 else 4 + bytes.size))
        buffer.asByteBuffer()!!.putInt(tag).apply { if (text != null) putInt(bytes.size).put(bytes) }
        return buffer
    }

    @Test
    fun errorBuffersAreLiftedIntoTheirVariants() {
        val header = ViaductException.ErrorHandler.lift(errorBuffer(7, "Accept"))
        assertEquals("v1=Accept", (header as ViaductException.RequestHeaderException).message)
        assertTrue(ViaductException.ErrorHandler.lift(errorBuffer(8, null)) is ViaductException.NonTlsUrl)
    }
}
