/*
 * Maps SearchApiException to and from a ByteBuffer as a four-byte variant tag followed by that
 * variant's fields. Only the Other variant is handled, encoded as tag 1 followed by a reason
 * string. write and allocationSize throw NoWhenBranchMatchedException for any other subclass, and
 * read rejects every tag except 1. The singleton is stateless.
 */
package mozilla.appservices.search;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class FfiConverterTypeSearchApiError implements FfiConverterRustBuffer<SearchApiException> {
    public static final FfiConverterTypeSearchApiError INSTANCE = new FfiConverterTypeSearchApiError();

    private FfiConverterTypeSearchApiError() {
    }

    public long allocationSize(@NonNull SearchApiException value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (value instanceof SearchApiException.Other) {
            // The size is four bytes for the tag that write emits, plus the encoded size of the
            // reason string.
            return 4L + FfiConverterString.INSTANCE.allocationSize(((SearchApiException.Other) value).getReason());
        }
        // This line is reached only for a SearchApiException that is not Other, matching the same
        // branch in write.
        throw new NoWhenBranchMatchedException();
    }

    @NonNull
    public SearchApiException liftFromRustBuffer(@NonNull RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @NonNull
    public SearchApiException read(@NonNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");

        // getInt consumes the tag, so the reason string is read from the bytes immediately after
        // it.
        switch (buf.getInt()) {
            case 1:
                return new SearchApiException.Other(FfiConverterString.INSTANCE.read(buf));
            default:
                // Any unknown tag, including 0, stops decoding here without reading further bytes.
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    public void write(@NonNull SearchApiException value, @NonNull ByteBuffer buf) throws CharacterCodingException {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        if (value instanceof SearchApiException.Other) {
            // The tag must precede the reason so that read can select the variant before decoding
            // the string.
            buf.putInt(1);
            FfiConverterString.INSTANCE.write(((SearchApiException.Other) value).getReason(), buf);
            return;
        }
        throw new NoWhenBranchMatchedException();
    }

    @NonNull
    public RustBuffer lowerIntoRustBuffer(@NonNull SearchApiException value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @NonNull
    public SearchApiException lift(@NonNull RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @NonNull
    public RustBuffer lower(@NonNull SearchApiException value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
