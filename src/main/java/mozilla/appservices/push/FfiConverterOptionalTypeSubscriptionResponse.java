/*
 * Encodes a nullable SubscriptionResponse as a one-byte presence tag followed, when present, by
 * the response in the form FfiConverterTypeSubscriptionResponse reads and writes. Sizing, writing
 * and reading share this layout, so any change to the tag values must be made in all three. The
 * RustBuffer-level methods defer to the interface defaults.
 */
package mozilla.appservices.push;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

/**
 * @suppress
 */
public final class FfiConverterOptionalTypeSubscriptionResponse implements FfiConverterRustBuffer<SubscriptionResponse> {
    public static final FfiConverterOptionalTypeSubscriptionResponse INSTANCE = new FfiConverterOptionalTypeSubscriptionResponse();

    private FfiConverterOptionalTypeSubscriptionResponse() {}

    @Override
    public SubscriptionResponse read(ByteBuffer buf) {
        // A zero tag means null, and nothing more is consumed; any nonzero tag hands the rest of
        // the buffer to the response converter.
        if (buf.get() == (byte)0) {
            return null;
        }
        return FfiConverterTypeSubscriptionResponse.INSTANCE.read(buf);
    }

    @Override
    public long allocationSize(SubscriptionResponse value) {
        if (value == null) {
            return 1L;
        } else {
            // One byte is added to the response's own size for the tag; null needs only that byte.
            return FfiConverterTypeSubscriptionResponse.INSTANCE.allocationSize(value) + 1L;
        }
    }

    @Override
    public void write(SubscriptionResponse value, ByteBuffer buf) throws CharacterCodingException {
        if (value == null) {
            buf.put((byte)0);
        } else {
            // The tag must precede the payload because read checks it before deciding whether to
            // decode a response.
            buf.put((byte)1);
            FfiConverterTypeSubscriptionResponse.INSTANCE.write(value, buf);
        }
    }

    @Override
    public SubscriptionResponse liftFromRustBuffer(RustBuffer buf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(buf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(SubscriptionResponse value) throws CharacterCodingException,
            InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public SubscriptionResponse lift(RustBuffer buf) {
        return FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public RustBuffer lower(SubscriptionResponse value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
