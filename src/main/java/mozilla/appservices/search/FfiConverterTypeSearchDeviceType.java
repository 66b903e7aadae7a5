/*
 * Turns SearchDeviceType constants into a single int in the buffer, one more than the ordinal, and
 * back again. The mapping depends on the enum's declaration order. read turns an out-of-range tag
 * into a RuntimeException that carries the index error as its cause, and the singleton holds no
 * state.
 */
package mozilla.appservices.search;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import kotlin.jvm.internal.Intrinsics;

public final class FfiConverterTypeSearchDeviceType implements FfiConverterRustBuffer<SearchDeviceType> {
    public static final FfiConverterTypeSearchDeviceType INSTANCE = new FfiConverterTypeSearchDeviceType();

    private FfiConverterTypeSearchDeviceType() {
    }

    public long allocationSize(@NonNull SearchDeviceType value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // This matches the single putInt in write.
        return 4L;
    }

    @NonNull
    public SearchDeviceType liftFromRustBuffer(@NonNull RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @NonNull
    public SearchDeviceType read(@NonNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");

        try {
            // This undoes write's offset, so tag 1 gives the first constant. If fewer than four
            // bytes remain, getInt throws BufferUnderflowException, which the catch below does not
            // handle.
            return SearchDeviceType.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    public void write(@NonNull SearchDeviceType value, @NonNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        // The value written is one-based, so both directions agree only while the enum's
        // declaration order is unchanged.
        buf.putInt(value.ordinal() + 1);
    }

    @NonNull
    public RustBuffer lowerIntoRustBuffer(@NonNull SearchDeviceType value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @NonNull
    public SearchDeviceType lift(@NonNull RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @NonNull
    public RustBuffer lower(@NonNull SearchDeviceType value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
