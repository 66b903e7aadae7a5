/*
 * Converts between Java booleans and the one-byte form used across the foreign-function boundary.
 * Lowering or writing gives 0 for false and 1 for true, and any nonzero byte reads back as true.
 * The Object overloads cast their argument and forward to the typed overloads, so a value of the
 * wrong type fails with a ClassCastException.
 */
package mozilla.appservices.push;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

/**
 * @suppress
 */
public final class FfiConverterBoolean implements FfiConverter {
    public static final FfiConverterBoolean INSTANCE = new FfiConverterBoolean();

    private FfiConverterBoolean() {}

    @Override
    public long allocationSize(Object value) {
        return allocationSize_I7RO_PI_2((Boolean) value);
    }

    @Override
    public Object lift(Object value) {
        // The incoming value may be any Number, and byteValue narrows it, so only its low eight
        // bits decide the result.
        return lift(((Number) value).byteValue());
    }

    @Override
    public Boolean liftFromRustBuffer(RustBuffer buf) {
        return (Boolean) FfiConverter.super.liftFromRustBuffer(buf);
    }

    @Override
    public Object lower(Object value) {
        return lower(((Boolean) value).booleanValue());
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object value) throws CharacterCodingException, InternalException {
        return lowerIntoRustBuffer(((Boolean) value).booleanValue());
    }

    // The Rust code always expects booleans as u8
    public Boolean lift(byte value) {
        // Example: a byte of 2 or -1 lifts to true; only 0 lifts to false.
        return value != (byte)0;
    }

    @Override
    public Boolean read(ByteBuffer buf) {
        return lift(buf.get());
    }

    public Byte lower(boolean value) {
        return (byte)(value ? 1 : 0);
    }

    public long allocationSize_I7RO_PI_2(boolean value) {
        // Every boolean occupies exactly one byte, whatever its value.
        return 1L;
    }

    public RustBuffer lowerIntoRustBuffer(boolean value) throws CharacterCodingException, InternalException {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    public void write(boolean value, ByteBuffer buf) {
        // Writes the same 0 or 1 byte that lower produces and advances the buffer by one.
        buf.put(lower(value).byteValue());
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write(((Boolean) value).booleanValue(), buf);
    }
}
