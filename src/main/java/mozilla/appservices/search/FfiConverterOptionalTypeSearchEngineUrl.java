/*
 * Encodes a SearchEngineUrl that may be null as a tag byte, 0 for null and 1 for present, then,
 * only when present, the value as written by FfiConverterTypeSearchEngineUrl. allocationSize,
 * write and read share this layout, so the size estimate has to count the tag byte that write
 * adds. The lift and lower overrides only call the FfiConverterRustBuffer defaults.
 */
package mozilla.appservices.search;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

public final class FfiConverterOptionalTypeSearchEngineUrl implements FfiConverterRustBuffer<SearchEngineUrl> {
    public static final FfiConverterOptionalTypeSearchEngineUrl INSTANCE = new FfiConverterOptionalTypeSearchEngineUrl();

    private FfiConverterOptionalTypeSearchEngineUrl() {
    }

    @Override
    public long allocationSize(SearchEngineUrl value) {
        // One byte for the tag in both cases; only a present value adds the inner converter's
        // estimate.
        if (value == null) {
            return 1L;
        } else {
            return 1L + FfiConverterTypeSearchEngineUrl.INSTANCE.allocationSize(value);
        }
    }

    @Override
    public SearchEngineUrl liftFromRustBuffer(RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public SearchEngineUrl read(ByteBuffer buf) {
        // A zero tag returns null and leaves the buffer just past the tag; any nonzero tag reads a
        // full SearchEngineUrl next.
        if (buf.get() == 0) {
            return null;
        } else {
            return FfiConverterTypeSearchEngineUrl.INSTANCE.read(buf);
        }
    }

    @Override
    public void write(SearchEngineUrl value, ByteBuffer buf) throws CharacterCodingException {
        // The tag is written before the value, and if the inner write throws
        // CharacterCodingException the tag byte has already been put.
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeSearchEngineUrl.INSTANCE.write(value, buf);
        }
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(SearchEngineUrl value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public SearchEngineUrl lift(RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer lower(SearchEngineUrl value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
