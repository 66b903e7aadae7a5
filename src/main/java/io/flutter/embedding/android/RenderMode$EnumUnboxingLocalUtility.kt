@file:JvmName("RenderMode\$EnumUnboxingLocalUtility")

package io.flutter.embedding.android

import java.nio.ByteBuffer
import org.webrtc.GlUtil

// Steps shared by the hashCode, toString and converter methods.

/** Hash step: folds a boolean into the running hash, then multiplies. */
fun hashStep(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

/** Hash step: folds a list into the running hash, then multiplies. */
fun hashStep(hash: Int, multiplier: Int, value: List<*>?): Int = (hash + GlUtil.deepHash(value)) * multiplier

/** Hash step: adds the value's hash to the running hash, then multiplies. */
fun hashStep(value: Long, hash: Int, multiplier: Int): Int = (value.hashCode() + hash) * multiplier

/** Hash step: adds the value's hash (0 for null) to the running hash, then multiplies. */
fun hashStep(value: Boolean?, hash: Int, multiplier: Int): Int = (GlUtil.deepHash(value) + hash) * multiplier

fun concat(a: String, b: Any?, c: String, d: String): String = a + b + c + d

/** Writes the list's size as the sequence header and returns an iterator over its elements. */
fun writeHeader(list: List<*>, buf: ByteBuffer): Iterator<*> {
    buf.putInt(list.size)
    return list.iterator()
}

/** Writes the map's size as the map header and returns an iterator over its entries. */
fun writeHeader(map: Map<*, *>, buf: ByteBuffer): Iterator<*> {
    buf.putInt(map.size)
    return map.entries.iterator()
}

/** Adds one element's encoded size, as an unsigned long, to the sizes that are summed. */
fun addSize(size: Long, sizes: MutableList<Any?>) {
    sizes.add(size.toULong())
}

/** The unsigned 32-bit value, boxed as kotlin.UInt, for Java callers. */
fun boxUInt(value: Int): Any = value.toUInt()

/** The bits of a boxed kotlin.UInt. */
fun unboxUInt(value: Any): Int = (value as UInt).toInt()

/** The unsigned 64-bit value, boxed as kotlin.ULong, for Java callers. */
fun boxULong(value: Long): Any = value.toULong()

/** The bits of a boxed kotlin.ULong. */
fun unboxULong(value: Any): Long = (value as ULong).toLong()
