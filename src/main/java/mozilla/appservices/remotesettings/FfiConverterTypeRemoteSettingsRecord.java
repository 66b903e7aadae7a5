/*
 * Serializes a RemoteSettingsRecord as five fields in sequence: a string id, an unsigned 64-bit
 * last-modified value, a boolean deleted flag, an optional Attachment, and a JSON object of fields
 * via FfiConverterTypeRsJsonObject. read builds the record by position, so its argument order must
 * track write and allocationSize field for field. The whole-buffer methods come from
 * FfiConverterRustBuffer's defaults, and their declared JSONException matches the one read can
 * throw.
 */
package mozilla.appservices.remotesettings;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import org.json.JSONException;

public final class FfiConverterTypeRemoteSettingsRecord implements FfiConverterRustBuffer<RemoteSettingsRecord> {
    private FfiConverterTypeRemoteSettingsRecord() {
    }

    public static final FfiConverterTypeRemoteSettingsRecord INSTANCE = new FfiConverterTypeRemoteSettingsRecord();

    @Override
    public RemoteSettingsRecord read(ByteBuffer buf) throws JSONException {
        // Arguments are evaluated left to right, so the id is read first and the JSON fields last.
        // A JSONException thrown at that last step leaves buf partway through the record.
        return new RemoteSettingsRecord(
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.read(buf),
            FfiConverterBoolean.INSTANCE.read(buf),
            FfiConverterOptionalTypeAttachment.INSTANCE.read(buf),
            FfiConverterTypeRsJsonObject.INSTANCE.read(buf),
            null);
    }

    @Override
    public void write(RemoteSettingsRecord value, ByteBuffer buf) throws CharacterCodingException {
        // The order of these five calls must equal the order of read's arguments.
        FfiConverterString.INSTANCE.write(value.getId(), buf);
        FfiConverterULong.INSTANCE.write(value.getLastModified(), buf);
        FfiConverterBoolean.INSTANCE.write(value.getDeleted(), buf);
        FfiConverterOptionalTypeAttachment.INSTANCE.write(value.getAttachment(), buf);
        FfiConverterTypeRsJsonObject.INSTANCE.write(value.getFields(), buf);
    }

    @Override
    public long allocationSize(RemoteSettingsRecord value) {
        // This is the sum of the five fields' bounds in write's order; for example, id "abc"
        // contributes 4 + 3*3 = 13 bytes.
        return 0L
                + FfiConverterString.INSTANCE.allocationSize(value.getId())
                + FfiConverterULong.INSTANCE.allocationSize(value.getLastModified())
                + FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI_2(value.getDeleted())
                + FfiConverterOptionalTypeAttachment.INSTANCE.allocationSize(value.getAttachment())
                + FfiConverterTypeRsJsonObject.INSTANCE.allocationSize(value.getFields());
    }

    @Override
    public RemoteSettingsRecord liftFromRustBuffer(RustBuffer rbuf) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(RemoteSettingsRecord value) throws CharacterCodingException,
            InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public RemoteSettingsRecord lift(RustBuffer rbuf) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.lift(rbuf);
    }

    @Override
    public RustBuffer lower(RemoteSettingsRecord value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
