/*
 * Encodes a list of RemoteSettingsRecord that may be null, with one tag byte written before the
 * sequence encoding from FfiConverterSequenceTypeRemoteSettingsRecord. The tag is 0 for null, and
 * 1 when list bytes follow. allocationSize reserves room for exactly what write produces, and read
 * undoes it in the same order. The class implements the raw FfiConverterRustBuffer, so the
 * Object-typed overrides cast to List or RustBuffer and reach the typed overloads. Lifting and
 * lowering are handed on to the interface's default methods.
 */
package mozilla.appservices.remotesettings;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.List;

import org.json.JSONException;

public final class FfiConverterOptionalSequenceTypeRemoteSettingsRecord implements FfiConverterRustBuffer {
    /**
     * This is the only instance, because the constructor is private.
     */
    public static final FfiConverterOptionalSequenceTypeRemoteSettingsRecord INSTANCE = new FfiConverterOptionalSequenceTypeRemoteSettingsRecord();

    private FfiConverterOptionalSequenceTypeRemoteSettingsRecord() {
    }

    /**
     * A null list costs 1 byte. A present list costs the inner sequence size plus the tag, so a
     * sequence of 4 bytes (an empty list under that converter) gives 5.
     */
    public long allocationSize(List<RemoteSettingsRecord> list) {
        if (list == null) {
            return 1L;
        }
        return FfiConverterSequenceTypeRemoteSettingsRecord.INSTANCE.allocationSize(list) + 1;
    }

    public void write(List<RemoteSettingsRecord> list, ByteBuffer buf) throws CharacterCodingException {
        if (list == null) {
            buf.put((byte) 0);
            return;
        }
        buf.put((byte) 1);
        FfiConverterSequenceTypeRemoteSettingsRecord.INSTANCE.write(list, buf);
    }

    @Override
    public List<RemoteSettingsRecord> read(ByteBuffer buf) throws JSONException {
        // A tag of 0 returns null without reading further. Any other tag value lets the sequence
        // converter read the count and elements from the current buffer position.
        if (buf.get() == ((byte) 0)) {
            return null;
        }
        return FfiConverterSequenceTypeRemoteSettingsRecord.INSTANCE.read(buf);
    }

    @Override
    public Object lift(Object o) throws InternalException, JSONException {
        return lift((RustBuffer) o);
    }

    @Override
    public List<RemoteSettingsRecord> liftFromRustBuffer(RustBuffer buffer) throws InternalException, JSONException {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(buffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) throws CharacterCodingException, InternalException {
        return lowerIntoRustBuffer((List) o);
    }

    @Override
    public RustBuffer lower(Object o) throws CharacterCodingException, InternalException {
        return lower((List) o);
    }

    public RustBuffer lowerIntoRustBuffer(List<RemoteSettingsRecord> list) throws CharacterCodingException,
            InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<RemoteSettingsRecord> lift(RustBuffer buffer) throws InternalException, JSONException {
        return (List) FfiConverterRustBuffer.super.lift(buffer);
    }

    public RustBuffer lower(List<RemoteSettingsRecord> list) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(list);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((List) o);
    }

    @Override
    public void write(Object o, ByteBuffer buf) throws CharacterCodingException {
        write((List) o, buf);
    }
}
