/*
 * Steps through native memory one fixed slot per value, so reads must follow the same order and
 * types as the writes that filled the area.
 */
package mozilla.appservices.viaduct

import com.sun.jna.Pointer

// Reads and writes values at an offset in native memory; every value takes an 8-byte slot.
internal class UniffiBufferCursor(val pointer: Pointer, var offset: Long = 0) {
    /**
     * Unlike reads and writes, which always step 8 bytes, this moves the offset by any amount, for
     * example to skip a slot.
     */
    fun advance(size: Long) {
        offset += size
    }

    /**
     * Only the first byte of the slot is read; the other seven are skipped.
     */
    fun readByte(): Byte =
        pointer.getByte(offset).also {
            offset += 8L
        }

    fun readDouble(): Double =
        pointer.getDouble(offset).also {
            offset += 8L
        }

    fun readFloat(): Float =
        pointer.getFloat(offset).also {
            offset += 8L
        }

    fun readInt(): Int =
        pointer.getInt(offset).also {
            offset += 8L
        }

    fun readLong(): Long =
        pointer.getLong(offset).also {
            offset += 8L
        }

    fun readShort(): Short =
        pointer.getShort(offset).also {
            offset += 8L
        }

    /**
     * Only one byte is set; the other seven bytes of the slot keep whatever they held before.
     */
    fun writeByte(byte: Byte) {
        pointer.setByte(offset, byte)
        offset += 8L
    }

    fun writeDouble(double: Double) {
        pointer.setDouble(offset, double)
        offset += 8L
    }

    fun writeFloat(float: Float) {
        pointer.setFloat(offset, float)
        offset += 8L
    }

    fun writeInt(int: Int) {
        pointer.setInt(offset, int)
        offset += 8L
    }

    /**
     * A Long fills its whole slot, so a 24-byte area holds three of them at offsets 0, 8 and 16.
     */
    fun writeLong(long: Long) {
        pointer.setLong(offset, long)
        offset += 8L
    }

    fun writeShort(short: Short) {
        pointer.setShort(offset, short)
        offset += 8L
    }
}
