/*
 * The rest of the bindings' runtime for the viaduct library: the serializers that RustBuffer's
 * native calls use, the error handler interface, and the converter of the library's error.
 */
package mozilla.appservices.viaduct

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object UniffiFfiSerializerLong {
    fun size(): Long = 8L
    fun read(cursor: UniffiBufferCursor): Long = cursor.readLong()
    fun write(cursor: UniffiBufferCursor, value: Long) = cursor.writeLong(value)
}

/** Three slots: capacity, len, data address. */
internal object UniffiFfiSerializerRustBuffer {
    fun size(): Long = 24L
    fun read(cursor: UniffiBufferCursor): RustBuffer =
        RustBuffer(cursor.readLong(), cursor.readLong(), Pointer(cursor.readLong()))
    fun write(cursor: UniffiBufferCursor, value: RustBuffer) {
        cursor.writeLong(value.capacity)
        cursor.writeLong(value.len)
        cursor.writeLong(Pointer.nativeValue(value.data))
    }
}

/** Turns the error buffer of a code 1 status into the call's exception. */
interface UniffiRustCallStatusErrorHandler<E : Exception> {
    fun lift(errorBuf: RustBuffer): E
}

/** UTF-8 after a 4-byte byte count. */
object FfiConverterString {
    fun read(buf: ByteBuffer): String = ByteArray(buf.getInt()).also { buf.get(it) }.toString(Charsets.UTF_8)
}

/** A 4-byte variant tag, 1-based in the order ViaductException declares them, then the variant's text if it has one. */
object FfiConverterTypeViaductError {
    fun lift(errorBuf: RustBuffer): ViaductException = try {
        read(errorBuf.asByteBuffer()!!)
    } finally {
        RustBuffer.free(errorBuf)
    }

    fun read(buf: ByteBuffer): ViaductException = when (buf.getInt()) {
        1 -> ViaductException.NetworkException(FfiConverterString.read(buf))
        2 -> ViaductException.UrlException(FfiConverterString.read(buf))
        3 -> ViaductException.BackendException(FfiConverterString.read(buf))
        4 -> ViaductException.BackendAlreadyInitialized()
        5 -> ViaductException.BackendNotInitialized()
        6 -> ViaductException.SetBackendException()
        7 -> ViaductException.RequestHeaderException(FfiConverterString.read(buf))
        8 -> ViaductException.NonTlsUrl()
        9 -> ViaductException.OhttpNotSupported()
        10 -> ViaductException.OhttpConfigFetchFailed(FfiConverterString.read(buf))
        11 -> ViaductException.OhttpChannelNotConfigured(FfiConverterString.read(buf))
        12 -> ViaductException.OhttpRequestException(FfiConverterString.read(buf))
        13 -> ViaductException.OhttpResponseException(FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
    }
}
