/*
 * Encodes an optional unsigned 32-bit integer as a one-byte presence flag followed by the value,
 * which FfiConverterUInt writes, but only when the value is present. allocationSize, read and
 * write all follow that layout. lift and lower pass straight through to the interface defaults,
 * and callers share the single INSTANCE.
 */
package mozilla.appservices.places.uniffi;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;

import kotlin.UInt;

public final class FfiConverterOptionalUInt implements FfiConverterRustBuffer<UInt> {
    public static final FfiConverterOptionalUInt INSTANCE;

    @Override
    public long allocationSize(UInt value) {
        // One flag byte, plus the value itself when present
        return value == null ? 1L : FfiConverterUInt.INSTANCE.allocationSize(RenderMode$EnumUnboxingLocalUtility.unboxUInt(value)) + 1L;
    }

    @Override
    public UInt lift(RustBuffer buf) {
        return FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public UInt liftFromRustBuffer(RustBuffer buf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(buf);
    }

    @Override
    public RustBuffer lower(UInt value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(UInt value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public UInt read(ByteBuffer buf) {
        // Only a zero flag means absent; any other flag byte counts as present, though write
        // always emits exactly 1.
        if (buf.get() == 0) {
            return null;
        }
        return (UInt) RenderMode$EnumUnboxingLocalUtility.boxUInt(FfiConverterUInt.INSTANCE.read(buf));
    }

    @Override
    public void write(UInt value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            // The flag must come before the value so read can decide whether to consume it.
            buf.put((byte) 1);
            FfiConverterUInt.INSTANCE.write(RenderMode$EnumUnboxingLocalUtility.unboxUInt(value), buf);
        }
    }

    private FfiConverterOptionalUInt() {
    }

    static {
        INSTANCE = new FfiConverterOptionalUInt();
    }
}
