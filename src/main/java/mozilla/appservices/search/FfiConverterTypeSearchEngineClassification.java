/*
 * Reads and writes SearchEngineClassification constants as a four-byte tag that is one more than
 * the ordinal. allocationSize reports that fixed width, write emits it, and read maps it back
 * through values(). The lift and lower methods hand off to the interface defaults, and the shared
 * instance has no state.
 */
package mozilla.appservices.search;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import kotlin.jvm.internal.Intrinsics;

public final class FfiConverterTypeSearchEngineClassification implements FfiConverterRustBuffer<SearchEngineClassification> {
    public static final FfiConverterTypeSearchEngineClassification INSTANCE = new FfiConverterTypeSearchEngineClassification();

    private FfiConverterTypeSearchEngineClassification() {
    }

    public long allocationSize(@NonNull SearchEngineClassification value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The width is constant because write stores only the tag.
        return 4L;
    }

    @NonNull
    public SearchEngineClassification liftFromRustBuffer(@NonNull RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @NonNull
    public SearchEngineClassification read(@NonNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");

        try {
            // Tag n selects values()[n - 1], so tag 2 gives the second declared constant. A zero,
            // negative or too-large tag fails the array lookup and is rethrown as a
            // RuntimeException with that cause.
            return SearchEngineClassification.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    public void write(@NonNull SearchEngineClassification value, @NonNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        // Adding one keeps zero out of the valid tags. Reordering the enum's constants changes the
        // tag written for each one.
        buf.putInt(value.ordinal() + 1);
    }

    @NonNull
    public RustBuffer lowerIntoRustBuffer(@NonNull SearchEngineClassification value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @NonNull
    public SearchEngineClassification lift(@NonNull RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @NonNull
    public RustBuffer lower(@NonNull SearchEngineClassification value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
