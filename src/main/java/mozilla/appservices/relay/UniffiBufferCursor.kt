/*
 * Reads and writes primitive values in native memory at a moving offset, which is how FFI
 * arguments and results are laid out. Every typed read or write moves the offset by 8 bytes
 * whatever the value's width, so each value takes an 8-byte slot. For example, writeByte followed
 * by writeLong puts the Long at offset 8.
 */
package mozilla.appservices.relay

import com.sun.jna.Pointer

internal class UniffiBufferCursor(val pointer: Pointer, var offset: Long = 0) {
    /**
     * Unlike the typed methods, this moves by exactly the given delta.
     */
    fun advance(delta: Long) { offset += delta }
    fun readByte(): Byte = pointer.getByte(offset).also { offset += 8 }
    fun readDouble(): Double = pointer.getDouble(offset).also { offset += 8 }
    fun readFloat(): Float = pointer.getFloat(offset).also { offset += 8 }
    fun readInt(): Int = pointer.getInt(offset).also { offset += 8 }
    fun readLong(): Long = pointer.getLong(offset).also { offset += 8 }
    fun readShort(): Short = pointer.getShort(offset).also { offset += 8 }
    fun writeByte(value: Byte) { pointer.setByte(offset, value); offset += 8 }
    fun writeDouble(value: Double) { pointer.setDouble(offset, value); offset += 8 }
    fun writeFloat(value: Float) { pointer.setFloat(offset, value); offset += 8 }
    fun writeInt(value: Int) { pointer.setInt(offset, value); offset += 8 }
    fun writeLong(value: Long) { pointer.setLong(offset, value); offset += 8 }
    fun writeShort(value: Short) { pointer.setShort(offset, value); offset += 8 }
}
