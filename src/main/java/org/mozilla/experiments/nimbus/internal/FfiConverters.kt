/*
 * Converters for the primitive, optional, sequence, enum and handle types of this package. In a
 * buffer: integers big-endian, a Boolean one byte, a String its 4-byte byte length and UTF-8
 * bytes, an optional a tag byte (0 absent, 1 present) before the value, a sequence a 4-byte count
 * before its elements, an enum its 4-byte position from 1, a handle 8 bytes.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer
import org.json.JSONObject

object FfiConverterString : FfiConverter<String, RustBuffer> {
    // The buffer's len is the byte count, so no length prefix is stored.
    override fun lift(value: RustBuffer): String =
        try {
            ByteArray(value.len.toInt()).also { value.asByteBuffer()!!.get(it) }.toString(Charsets.UTF_8)
        } finally {
            RustBuffer.free(value)
        }

    override fun lower(value: String): RustBuffer {
        val bytes = value.toByteArray(Charsets.UTF_8)
        return RustBuffer.alloc(bytes.size.toLong()).also { it.asByteBuffer()!!.put(bytes) }
    }

    override fun read(buf: ByteBuffer): String = ByteArray(buf.getInt()).also { buf.get(it) }.toString(Charsets.UTF_8)

    override fun allocationSize(value: String) = 4L + value.toByteArray(Charsets.UTF_8).size

    override fun write(value: String, buf: ByteBuffer) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        buf.putInt(bytes.size)
        buf.put(bytes)
    }
}

object FfiConverterBoolean : FfiConverter<Boolean, Byte> {
    override fun lift(value: Byte) = value != 0.toByte()
    override fun lower(value: Boolean): Byte = if (value) 1 else 0
    override fun read(buf: ByteBuffer) = lift(buf.get())
    override fun allocationSize(value: Boolean) = 1L
    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}

object FfiConverterInt : FfiConverter<Int, Int> {
    override fun lift(value: Int) = value
    override fun lower(value: Int) = value
    override fun read(buf: ByteBuffer) = buf.getInt()
    override fun allocationSize(value: Int) = 4L
    override fun write(value: Int, buf: ByteBuffer) {
        buf.putInt(value)
    }
}

/** A value passed as 8 bytes: a Long, or the handle of an object. */
abstract class FfiConverterLongValue<K> : FfiConverter<K, Long> {
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    override fun allocationSize(value: K) = 8L
    override fun write(value: K, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}

object FfiConverterLong : FfiConverterLongValue<Long>() {
    override fun lift(value: Long) = value
    override fun lower(value: Long) = value
}

// Lowering an object hands the native side a handle of its own, cloned from the object's.
object FfiConverterTypeNimbusClient : FfiConverterLongValue<NimbusClient>() {
    override fun lift(value: Long) = NimbusClient(UniffiWithHandle, value)
    override fun lower(value: NimbusClient) = value.uniffiCloneHandle()
}

object FfiConverterTypeNimbusStringHelper : FfiConverterLongValue<NimbusStringHelper>() {
    override fun lift(value: Long) = NimbusStringHelper(UniffiWithHandle, value)
    override fun lower(value: NimbusStringHelper) = value.uniffiCloneHandle()
}

object FfiConverterTypeNimbusTargetingHelper : FfiConverterLongValue<NimbusTargetingHelper>() {
    override fun lift(value: Long) = NimbusTargetingHelper(UniffiWithHandle, value)
    override fun lower(value: NimbusTargetingHelper) = value.uniffiCloneHandle()
}

/** An interface implemented here and called by the native side: lowered as a handle in its map. */
open class FfiConverterCallbackInterface<K : Any> : FfiConverterLongValue<K>() {
    val handleMap = UniffiHandleMap<K>()
    override fun lift(value: Long) = handleMap.get(value)
    override fun lower(value: K) = handleMap.insert(value)
}

open class FfiConverterOptional<K : Any>(private val inner: FfiConverter<K, *>) : FfiConverterRustBuffer<K?> {
    override fun read(buf: ByteBuffer): K? = if (buf.get() == 0.toByte()) null else inner.read(buf)

    override fun allocationSize(value: K?) = 1L + (value?.let { inner.allocationSize(it) } ?: 0L)

    override fun write(value: K?, buf: ByteBuffer) {
        buf.put(if (value == null) 0 else 1)
        value?.let { inner.write(it, buf) }
    }
}

open class FfiConverterSequence<K>(private val inner: FfiConverter<K, *>) : FfiConverterRustBuffer<List<K>> {
    override fun read(buf: ByteBuffer): List<K> = List(buf.getInt()) { inner.read(buf) }

    override fun allocationSize(value: List<K>) = 4L + value.sumOf { inner.allocationSize(it) }

    override fun write(value: List<K>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { inner.write(it, buf) }
    }
}

open class FfiConverterEnum<E : Enum<E>>(private val values: Array<E>) : FfiConverterRustBuffer<E> {
    override fun read(buf: ByteBuffer): E = buf.getInt().let { values.getOrNull(it - 1) ?: throw InternalException("Invalid enum value $it") }
    override fun allocationSize(value: E) = 4L
    override fun write(value: E, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

// A JSON object crosses as its text.
object FfiConverterTypeJsonObject : FfiConverterRustBuffer<JSONObject> {
    override fun read(buf: ByteBuffer) = JSONObject(FfiConverterString.read(buf))
    override fun allocationSize(value: JSONObject) = FfiConverterString.allocationSize(value.toString())
    override fun write(value: JSONObject, buf: ByteBuffer) = FfiConverterString.write(value.toString(), buf)
}

object FfiConverterOptionalString : FfiConverterOptional<String>(FfiConverterString)

object FfiConverterSequenceString : FfiConverterSequence<String>(FfiConverterString)

object FfiConverterOptionalTypeJsonObject : FfiConverterOptional<JSONObject>(FfiConverterTypeJsonObject)
