/*
 * Encodes a JsonEngineMethod that may be null as a tag byte, 0 for null and 1 for present,
 * followed when present by the encoding from FfiConverterTypeJSONEngineMethod. allocationSize,
 * write and read all follow this tag-then-value layout, so they must change together. The lift and
 * lower overrides just call the FfiConverterRustBuffer defaults.
 */
package mozilla.appservices.search;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

public final class FfiConverterOptionalTypeJSONEngineMethod implements FfiConverterRustBuffer<JsonEngineMethod> {
    public static final FfiConverterOptionalTypeJSONEngineMethod INSTANCE = new FfiConverterOptionalTypeJSONEngineMethod();

    private FfiConverterOptionalTypeJSONEngineMethod() {
    }

    @Override
    public long allocationSize(JsonEngineMethod value) {
        // Size is one byte for null; otherwise the tag byte is added to whatever the inner
        // converter estimates for the value.
        if (value == null) {
            return 1L;
        } else {
            return 1L + FfiConverterTypeJSONEngineMethod.INSTANCE.allocationSize(value);
        }
    }

    @Override
    public JsonEngineMethod liftFromRustBuffer(RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public JsonEngineMethod read(ByteBuffer buf) {
        // The tag byte is consumed first; zero yields null without reading further, and any
        // nonzero tag hands the rest of the buffer to the inner reader.
        if (buf.get() == 0) {
            return null;
        } else {
            return FfiConverterTypeJSONEngineMethod.INSTANCE.read(buf);
        }
    }

    @Override
    public void write(JsonEngineMethod value, ByteBuffer buf) {
        // Unlike the string and URL variants, this write declares no checked exception, because
        // the inner write it calls declares none.
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeJSONEngineMethod.INSTANCE.write(value, buf);
        }
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(JsonEngineMethod value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public JsonEngineMethod lift(RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer lower(JsonEngineMethod value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
