/*
 * Reads and writes values at a running offset in native memory; every value takes an 8-byte slot.
 */
package mozilla.appservices.push

import com.sun.jna.Pointer

internal class UniffiBufferCursor(val pointer: Pointer, var offset: Long = 0) {
    fun readByte(): Byte = pointer.getByte(offset).also { offset += 8 }
    fun readLong(): Long = pointer.getLong(offset).also { offset += 8 }
    fun writeByte(value: Byte) { pointer.setByte(offset, value); offset += 8 }
    fun writeLong(value: Long) { pointer.setLong(offset, value); offset += 8 }
}
