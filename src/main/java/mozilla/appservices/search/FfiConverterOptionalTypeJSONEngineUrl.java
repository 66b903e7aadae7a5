/*
 * Encodes a JsonEngineUrl that may be null as one tag byte, 0 for null and 1 for present, followed
 * when present by the bytes from FfiConverterTypeJSONEngineUrl. The size estimate, write and read
 * use the same layout, so a change to one needs the matching change in the others. The lift and
 * lower overrides only call the FfiConverterRustBuffer defaults.
 */
package mozilla.appservices.search;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

public final class FfiConverterOptionalTypeJSONEngineUrl implements FfiConverterRustBuffer<JsonEngineUrl> {
    public static final FfiConverterOptionalTypeJSONEngineUrl INSTANCE = new FfiConverterOptionalTypeJSONEngineUrl();

    private FfiConverterOptionalTypeJSONEngineUrl() {
    }

    @Override
    public long allocationSize(JsonEngineUrl value) {
        // A null value takes only the tag byte; a present one takes the tag plus the inner
        // converter's estimate.
        if (value == null) {
            return 1L;
        } else {
            return 1L + FfiConverterTypeJSONEngineUrl.INSTANCE.allocationSize(value);
        }
    }

    @Override
    public JsonEngineUrl liftFromRustBuffer(RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public JsonEngineUrl read(ByteBuffer buf) {
        // Any tag other than zero is read as present, so the inner reader must find a full value
        // right after the tag.
        if (buf.get() == 0) {
            return null;
        } else {
            return FfiConverterTypeJSONEngineUrl.INSTANCE.read(buf);
        }
    }

    @Override
    public void write(JsonEngineUrl value, ByteBuffer buf) throws CharacterCodingException {
        // Because the 1 tag is put before the inner write, a CharacterCodingException from that
        // write leaves a tag with no value behind it.
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeJSONEngineUrl.INSTANCE.write(value, buf);
        }
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(JsonEngineUrl value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public JsonEngineUrl lift(RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer lower(JsonEngineUrl value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
