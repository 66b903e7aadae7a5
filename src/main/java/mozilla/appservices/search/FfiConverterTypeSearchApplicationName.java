/*
 * Encodes SearchApplicationName constants as a four-byte integer equal to the ordinal plus one,
 * and decodes them by indexing values(). write and read are exact inverses as long as the enum's
 * declaration order stays the same. A tag outside the range from 1 to the number of constants
 * fails in read. The instance holds no state.
 */
package mozilla.appservices.search;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import kotlin.jvm.internal.Intrinsics;

public final class FfiConverterTypeSearchApplicationName implements FfiConverterRustBuffer<SearchApplicationName> {
    public static final FfiConverterTypeSearchApplicationName INSTANCE = new FfiConverterTypeSearchApplicationName();

    private FfiConverterTypeSearchApplicationName() {
    }

    public long allocationSize(@NonNull SearchApplicationName value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // write emits one int whichever constant is passed, so the size is four bytes.
        return 4L;
    }

    @NonNull
    public SearchApplicationName liftFromRustBuffer(@NonNull RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @NonNull
    public SearchApplicationName read(@NonNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");

        try {
            // For example, tag 3 selects values()[2], the third declared constant. Tag 0 gives
            // index -1, and its ArrayIndexOutOfBoundsException is an IndexOutOfBoundsException, so
            // it is wrapped below.
            return SearchApplicationName.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    public void write(@NonNull SearchApplicationName value, @NonNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        // The tag is one-based, so a zeroed tag never names a valid constant.
        buf.putInt(value.ordinal() + 1);
    }

    @NonNull
    public RustBuffer lowerIntoRustBuffer(@NonNull SearchApplicationName value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @NonNull
    public SearchApplicationName lift(@NonNull RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @NonNull
    public RustBuffer lower(@NonNull SearchApplicationName value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
