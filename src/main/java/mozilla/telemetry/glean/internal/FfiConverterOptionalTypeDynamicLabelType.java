/*
 * Encodes an optional DynamicLabelType as a one-byte presence tag, followed by the value from
 * FfiConverterTypeDynamicLabelType only when it is present. read and write mirror each other on
 * that tag.
 */
package mozilla.telemetry.glean.internal;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeDynamicLabelType implements FfiConverterRustBuffer<DynamicLabelType> {
    public static final FfiConverterOptionalTypeDynamicLabelType INSTANCE = new FfiConverterOptionalTypeDynamicLabelType();

    private FfiConverterOptionalTypeDynamicLabelType() {}

    @Override
    public long allocationSize(DynamicLabelType value) {
        if (value == null) {
            // An absent value costs just the tag byte. A present value needing 6 bytes costs 7.
            return 1L;
        }
        return FfiConverterTypeDynamicLabelType.INSTANCE.allocationSize(value) + 1L;
    }

    @Override
    public DynamicLabelType liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public DynamicLabelType read(ByteBuffer buf) {
        // Only a tag of 0 means absent. Any other byte, not just 1, leads to reading a value.
        if (buf.get() == 0) {
            return null;
        }
        return FfiConverterTypeDynamicLabelType.INSTANCE.read(buf);
    }

    @Override
    public void write(DynamicLabelType value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            // The tag must precede the value because read checks it before deciding whether to
            // decode anything.
            buf.put((byte) 1);
            FfiConverterTypeDynamicLabelType.INSTANCE.write(value, buf);
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(DynamicLabelType value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public DynamicLabelType lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(DynamicLabelType value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
