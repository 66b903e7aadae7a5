/*
 * Reads and writes primitive values at a running offset in a JNA Pointer, laying out native call
 * arguments and reading back status and return values. Each write or read advances by eight bytes,
 * so successive values line up slot by slot. A reader must start a new cursor at offset 0 to see
 * what was written.
 */
package mozilla.appservices.remotetabs

import com.sun.jna.Pointer

// Every value takes a full 8-byte slot, whatever its size.
internal class UniffiBufferCursor(val pointer: Pointer, var offset: Long = 0) {
    /**
     * Skips the given number of bytes without writing, unlike the typed methods, which always
     * advance by 8.
     */
    fun advance(amount: Long) {
        offset += amount
    }
    fun writeByte(value: Byte) {
        pointer.setByte(offset, value)
        offset += 8L
    }
    fun writeShort(value: Short) {
        pointer.setShort(offset, value)
        offset += 8L
    }
    fun writeInt(value: Int) {
        pointer.setInt(offset, value)
        offset += 8L
    }
    fun writeLong(value: Long) {
        pointer.setLong(offset, value)
        offset += 8L
    }
    fun writeFloat(value: Float) {
        pointer.setFloat(offset, value)
        offset += 8L
    }
    fun writeDouble(value: Double) {
        pointer.setDouble(offset, value)
        offset += 8L
    }
    fun readByte(): Byte {
        val value = pointer.getByte(offset)
        offset += 8L
        return value
    }
    fun readShort(): Short {
        val value = pointer.getShort(offset)
        offset += 8L
        return value
    }
    fun readInt(): Int {
        val value = pointer.getInt(offset)
        offset += 8L
        return value
    }
    fun readLong(): Long {
        val value = pointer.getLong(offset)
        offset += 8L
        return value
    }
    fun readFloat(): Float {
        val value = pointer.getFloat(offset)
        offset += 8L
        return value
    }
    fun readDouble(): Double {
        val value = pointer.getDouble(offset)
        offset += 8L
        return value
    }
}
