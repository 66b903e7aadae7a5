/*
 * Encodes a BridgeType as a 4-byte integer equal to its ordinal plus one, and maps such an integer
 * back to the constant at that position. Every value has the fixed size of 4 bytes. The
 * RustBuffer-level methods defer to the interface defaults.
 */
package mozilla.appservices.push;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

/**
 * @suppress
 */
public final class FfiConverterTypeBridgeType implements FfiConverterRustBuffer<BridgeType> {
    public static final FfiConverterTypeBridgeType INSTANCE = new FfiConverterTypeBridgeType();

    private FfiConverterTypeBridgeType() {}

    @Override
    public BridgeType read(ByteBuffer buf) {
        try {
            // The wire value is one-based, so 1 maps to the first constant. Zero, negative values
            // or values above the constant count index out of range and become a RuntimeException.
            return BridgeType.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    @Override
    public long allocationSize(BridgeType value) {
        return 4L;
    }

    @Override
    public void write(BridgeType value, ByteBuffer buf) {
        // Adding one keeps the value one-based to match read, and reordering the enum constants
        // changes the numbers written.
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public BridgeType liftFromRustBuffer(RustBuffer buf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(buf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(BridgeType value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public BridgeType lift(RustBuffer buf) {
        return FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public RustBuffer lower(BridgeType value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
