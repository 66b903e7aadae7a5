/*
 * Encodes a String that may be null as a one-byte tag followed, when present, by the
 * FfiConverterString encoding. It implements FfiConverterRustBuffer<String> directly, so no
 * Object-typed overloads are needed. The lift and lower methods only hand over to the interface
 * defaults.
 */
package mozilla.appservices.remotesettings;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import org.json.JSONException;

public final class FfiConverterOptionalString implements FfiConverterRustBuffer<String> {
    public static final FfiConverterOptionalString INSTANCE = new FfiConverterOptionalString();

    private FfiConverterOptionalString() {
    }

    /**
     * The result is the tag byte plus the inner size. If FfiConverterString reports 12 bytes for a
     * string, the total is 13, and a null string is 1.
     */
    public long allocationSize(String str) {
        if (str == null) {
            return 1L;
        }
        return FfiConverterString.INSTANCE.allocationSize(str) + 1L;
    }

    public void write(String str, ByteBuffer buf) throws CharacterCodingException {
        if (str == null) {
            buf.put((byte) 0);
            return;
        }
        buf.put((byte) 1);
        FfiConverterString.INSTANCE.write(str, buf);
    }

    public String read(ByteBuffer buf) {
        // Any nonzero tag counts as present. The string is then decoded starting right after the
        // tag.
        if (buf.get() == ((byte) 0)) {
            return null;
        }
        return FfiConverterString.INSTANCE.read(buf);
    }

    @Override
    public String liftFromRustBuffer(RustBuffer buffer) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(buffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(String str) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(str);
    }

    @Override
    public String lift(RustBuffer buffer) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.lift(buffer);
    }

    @Override
    public RustBuffer lower(String str) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(str);
    }
}
