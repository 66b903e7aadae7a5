/*
 * The remote settings library's objects, records and error, and the converters that the
 * other converters call. Records travel field by field in declaration order; objects travel
 * as handles.
 */
package mozilla.appservices.remotesettings

import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * A native object reached through a handle: freed once, by destroy() or close(), or by the cleaner
 * when the object becomes unreachable first.
 */
abstract class UniffiHandleObject(
    val handle: Long,
    private val clone: (Pointer) -> Unit,
    free: (Pointer) -> Unit,
) : Disposable, AutoCloseable {
    val cleanable: UniffiCleaner.Cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle, free))
    private val wasDestroyed = AtomicBoolean(false)

    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true)) {
            cleanable.clean()
        }
    }

    @Synchronized
    override fun close() = destroy()

    /** A new handle to the same native object, for the call that it is lowered into. */
    fun uniffiCloneHandle(): Long {
        val memory = Memory(8L)
        UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
        clone(memory)
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }

    // Holds the handle and the free function, not the object.
    class UniffiCleanAction(private val handle: Long, private val free: (Pointer) -> Unit) : Runnable {
        override fun run() {
            val memory = Memory(8L)
            UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
            free(memory)
        }
    }
}

/** The service that keeps the records of remote settings collections. */
open class RemoteSettingsService(withHandle: UniffiWithHandle, handle: Long) : UniffiHandleObject(
    handle,
    UniffiLib::uniffi_ptr_remotesettings_fn_clone_remotesettingsservice,
    UniffiLib::uniffi_ptr_remotesettings_fn_free_remotesettingsservice,
) {
    // The config goes in as a RustBuffer; the status and the new handle come back.
    constructor(config: RemoteSettingsConfig) : this(UniffiWithHandle, Memory(maxOf(UniffiFfiSerializerRustBuffer.size(),
        UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size())).let { memory ->
        UniffiFfiSerializerRustBuffer.write(UniffiBufferCursor(memory), FfiConverterTypeRemoteSettingsConfig.INSTANCE.lower(config))
        UniffiLib.uniffi_ptr_remotesettings_fn_constructor_remotesettingsservice_new(memory)
        val cursor = UniffiBufferCursor(memory)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, UniffiFfiSerializerUniffiRustCallStatus.read(cursor))
        UniffiFfiSerializerLong.read(cursor)
    })
}

/** A client of one collection of the service. */
open class RemoteSettingsClient(withHandle: UniffiWithHandle, handle: Long) : UniffiHandleObject(
    handle,
    UniffiLib::uniffi_ptr_remotesettings_fn_clone_remotesettingsclient,
    UniffiLib::uniffi_ptr_remotesettings_fn_free_remotesettingsclient,
)

data class RemoteSettingsServer(val url: String)

data class RemoteSettingsConfig(
    val server: RemoteSettingsServer?,
    val bucketName: String?,
    val appContext: RemoteSettingsContext?,
)

/** What the records are filtered for. */
data class RemoteSettingsContext(
    val channel: String?,
    val appVersion: String?,
    val appId: String?,
    val locale: String?,
    val os: String?,
    val osVersion: String?,
    val formFactor: String?,
    val country: String?,
    val customTargettingAttributes: Map<String, String>?,
)

data class RemoteSettingsRecord(
    val id: String,
    @get:JvmName("getLastModified") val lastModified: ULong,
    val deleted: Boolean,
    val attachment: Attachment?,
    val fields: JSONObject,
) {
    // For Java callers, which hand the unsigned time over as the bits of a Long.
    constructor(id: String, lastModified: Long, deleted: Boolean, attachment: Attachment?, fields: JSONObject, marker: Nothing?) :
        this(id, lastModified.toULong(), deleted, attachment, fields)
}

sealed class RemoteSettingsException(message: String) : Exception(message) {
    class Network(val reason: String) : RemoteSettingsException("reason=$reason")

    class Backoff(@get:JvmName("getSeconds") val seconds: ULong) : RemoteSettingsException("seconds=$seconds") {
        constructor(seconds: Long, marker: Nothing?) : this(seconds.toULong())
    }

    class Other(val reason: String) : RemoteSettingsException("reason=$reason")
}

object FfiConverterTypeRemoteSettingsService {
    fun lower(value: RemoteSettingsService): Long = value.uniffiCloneHandle()
}

object FfiConverterTypeRemoteSettingsServer : FfiConverterRustBuffer<RemoteSettingsServer> {
    override fun read(buf: ByteBuffer) = RemoteSettingsServer(FfiConverterString.INSTANCE.read(buf))
    override fun allocationSize(value: RemoteSettingsServer) = FfiConverterString.INSTANCE.allocationSize(value.url)
    override fun write(value: RemoteSettingsServer, buf: ByteBuffer) = FfiConverterString.INSTANCE.write(value.url, buf)
}

/** A JSON object, as its text. */
object FfiConverterTypeRsJsonObject : FfiConverterRustBuffer<JSONObject> {
    override fun read(buf: ByteBuffer) = JSONObject(FfiConverterString.INSTANCE.read(buf))
    override fun allocationSize(value: JSONObject) = FfiConverterString.INSTANCE.allocationSize(value.toString())
    override fun write(value: JSONObject, buf: ByteBuffer) = FfiConverterString.INSTANCE.write(value.toString(), buf)
}

/** A 4-byte entry count, then each key and its record. */
object FfiConverterMapStringTypeRemoteSettingsRecord : FfiConverterRustBuffer<Map<String, RemoteSettingsRecord>> {
    override fun read(buf: ByteBuffer) = (0 until buf.getInt()).associate {
        FfiConverterString.INSTANCE.read(buf) to FfiConverterTypeRemoteSettingsRecord.INSTANCE.read(buf)
    }

    override fun allocationSize(value: Map<String, RemoteSettingsRecord>) = 4L + value.entries.sumOf {
        FfiConverterString.INSTANCE.allocationSize(it.key) + FfiConverterTypeRemoteSettingsRecord.INSTANCE.allocationSize(it.value)
    }

    override fun write(value: Map<String, RemoteSettingsRecord>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (key, record) ->
            FfiConverterString.INSTANCE.write(key, buf)
            FfiConverterTypeRemoteSettingsRecord.INSTANCE.write(record, buf)
        }
    }
}

/** A tag byte, 0 for null and 1 for present, then a 4-byte entry count and each key and value. */
object FfiConverterOptionalMapStringString : FfiConverterRustBuffer<Map<String, String>?> {
    override fun read(buf: ByteBuffer) = if (buf.get().toInt() == 0) null else (0 until buf.getInt()).associate {
        FfiConverterString.INSTANCE.read(buf) to FfiConverterString.INSTANCE.read(buf)
    }

    override fun allocationSize(value: Map<String, String>?) = 1L + (value?.let { map ->
        4L + map.entries.sumOf { FfiConverterString.INSTANCE.allocationSize(it.key) + FfiConverterString.INSTANCE.allocationSize(it.value) }
    } ?: 0L)

    override fun write(value: Map<String, String>?, buf: ByteBuffer) {
        buf.put(if (value == null) 0 else 1)
        value?.let { map ->
            buf.putInt(map.size)
            map.forEach { (key, text) ->
                FfiConverterString.INSTANCE.write(key, buf)
                FfiConverterString.INSTANCE.write(text, buf)
            }
        }
    }
}
