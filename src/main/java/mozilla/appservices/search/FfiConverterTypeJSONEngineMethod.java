/*
 * Converts JsonEngineMethod constants to and from one four-byte integer tag in a ByteBuffer. The
 * tag is the one-based ordinal, so a tag of zero never matches a constant. read and write mirror
 * each other. The RustBuffer-level methods hand off to the interface's default implementations,
 * and the single shared instance keeps no state.
 */
package mozilla.appservices.search;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import kotlin.jvm.internal.Intrinsics;

public final class FfiConverterTypeJSONEngineMethod implements FfiConverterRustBuffer<JsonEngineMethod> {
    public static final FfiConverterTypeJSONEngineMethod INSTANCE = new FfiConverterTypeJSONEngineMethod();

    private FfiConverterTypeJSONEngineMethod() {
    }

    public long allocationSize(@NonNull JsonEngineMethod value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The size is fixed because write emits exactly one int, whichever constant is passed.
        return 4L;
    }

    @NonNull
    public JsonEngineMethod liftFromRustBuffer(@NonNull RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @NonNull
    public JsonEngineMethod read(@NonNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");

        try {
            // Subtracting one undoes the offset added in write, so tag 1 yields values()[0]. A tag
            // of 0, or one past the last constant, indexes out of range and is rethrown below with
            // the cause attached.
            return JsonEngineMethod.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    public void write(@NonNull JsonEngineMethod value, @NonNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        // The tag depends on declaration order, so reordering the enum's constants changes every
        // tag written here and decoded by read.
        buf.putInt(value.ordinal() + 1);
    }

    @NonNull
    public RustBuffer lowerIntoRustBuffer(@NonNull JsonEngineMethod value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @NonNull
    public JsonEngineMethod lift(@NonNull RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @NonNull
    public RustBuffer lower(@NonNull JsonEngineMethod value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
