/*
 * Passes single bytes unchanged through the foreign-function boundary. Lifting and lowering return
 * the byte itself, and reading or writing moves one byte at the buffer's position. The Object
 * overloads accept any Number and narrow it with byteValue before forwarding to the byte-typed
 * overloads.
 */
package mozilla.appservices.push;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

/**
 * @suppress
 */
public final class FfiConverterByte implements FfiConverter {
    public static final FfiConverterByte INSTANCE = new FfiConverterByte();

    private FfiConverterByte() {}

    @Override
    public long allocationSize(Object value) {
        // Narrowing keeps only the low eight bits, so an Integer of 300 becomes 44 here and in
        // lift, lower and write.
        return allocationSize_I7RO_PI_2(((Number) value).byteValue());
    }

    @Override
    public Object lift(Object value) {
        return lift(((Number) value).byteValue());
    }

    @Override
    public Byte liftFromRustBuffer(RustBuffer buf) {
        return (Byte) FfiConverter.super.liftFromRustBuffer(buf);
    }

    @Override
    public Object lower(Object value) {
        return lower(((Number) value).byteValue());
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object value) throws CharacterCodingException, InternalException {
        return lowerIntoRustBuffer(((Number) value).byteValue());
    }

    public Byte lift(byte value) {
        return value;
    }

    @Override
    public Byte read(ByteBuffer buf) {
        // Reads one byte and advances the position, throwing BufferUnderflowException if no bytes
        // remain.
        return buf.get();
    }

    public Byte lower(byte value) {
        return value;
    }

    public long allocationSize_I7RO_PI_2(byte value) {
        // Each value takes one byte, so n bytes need n bytes of payload.
        return 1L;
    }

    public RustBuffer lowerIntoRustBuffer(byte value) throws CharacterCodingException, InternalException {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write(((Number) value).byteValue(), buf);
    }

    public void write(byte value, ByteBuffer buf) {
        buf.put(value);
    }
}
